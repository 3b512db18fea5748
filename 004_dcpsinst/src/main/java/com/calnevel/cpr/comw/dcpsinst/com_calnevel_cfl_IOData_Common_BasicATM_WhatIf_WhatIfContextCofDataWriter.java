/*
 * Wraps the typed DDS writer for WhatIfContext samples with logging, per-instance statistics and
 * return-code normalisation on top of AbstractDataWriter. For write and dispose, each call checks
 * whether the PERFO_DEBUG_RDI level is enabled. If it is, the call reads the participant's current
 * time, passes it to the timestamped DDS call, updates writeMap and disposeMap by instance handle,
 * and prints one stats line through logStat. Otherwise the plain DDS calls are used. Both paths
 * report TIMEOUT as OK. disposeAll disposes the whole topic and then has dcpsTopicData delete and
 * re-supply writer number dataWriterNumber, so the typed writer field can change after that call.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataWriter extends AbstractDataWriter
{
    /**
     * Owner of the topic's writers; disposeAll passes it dataWriterNumber to delete this wrapper's
     * writer and fetch its replacement.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * The same object as the constructor's aDataWriter, seen through its typed interface; every
     * DDS call below goes through this field, and disposeAll reassigns it.
     */
    private WhatIfContextDataWriter com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter;
    /**
     * Index of this writer inside dcpsTopicData, read only by disposeAll.
     */
    private int dataWriterNumber;

    // Per-instance write and dispose counters used for performance statistics
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Keyed by the same handles as writeMap; write and dispose create entries in both maps
     * together, so logStat finds a count in each for any handle they have touched.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    public com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataWriter(Logger aLogger,
                    int aDomainId,
                    String aTypeName,
                    String aTopicName,
                    Topic aTopic,
                    DataWriter aDataWriter,
                    DcpsTopicData aDcpsTopicData,
                    int aDataWriterNumber)
    {
        // The base class holds logger, topicName and domainId, which are used below as inherited
        // fields.
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException unless aDataWriter was created for WhatIfContext.
        this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter = (WhatIfContextDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Writes one sample; aHandle 0 is the DDS nil handle, which lets DDS find the instance from
     * the key fields of aData.
     */
    public int write(WhatIfContext aData,
                     long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Placeholder only: both branches below overwrite it.
        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One timestamp is read and reused for the write and for the stats line, so the logged
            // time is the source time DDS attaches to the sample.
            com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // With a nil handle the stats key comes from a lookup made after the write, so a write
            // that has just registered a new key is counted under its real handle.
            if (0 == aHandle)
            {
                handle = lookupInstance(aData);
            }

            // Example: the first write of handle h sets writeMap[h]=1 and disposeMap[h]=0; a third
            // write sets writeMap[h]=3.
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
            result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.write(aData, aHandle);
        }

        // Callers see a timed-out write as success; every other code is returned unchanged.
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes the instance and, only if that gives OK or TIMEOUT, unregisters it. The code
     * returned is then unregister's, with TIMEOUT from either step turned into OK.
     */
    public int dispose(WhatIfContext aData,
                       long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            // The lookup runs before the dispose, while the instance is still registered with the
            // writer.
            if (0 == aHandle)
            {
                    handle = lookupInstance(aData);
            }

            // The counters are raised before the DDS calls, so a dispose that fails or throws is
            // still counted. Exceptions here are logged and not rethrown; the method then returns
            // ERROR.
            try
            {
                int counter = 0;
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle).intValue();
                }
                else
                {
                    // A handle that write never counted is given writeMap 1, so logStat prints a
                    // number instead of null. Example: the first dispose of an unseen h leaves
                    // writeMap[h]=1 and disposeMap[h]=1.
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, ++counter);
                result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // A failed dispose is returned as is, and the instance stays registered.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
                {
                    result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            // Runs after the catch too, so a failed dispose is still logged with the counts
            // already raised.
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Same dispose-then-unregister order as above, but without timestamps or counters.
            result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
            {
                result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.unregister_instance(aData, aHandle);
            }
        }
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Clears the topic and then swaps in a freshly fetched writer.
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // dispose_all_data acts on the whole topic. The method returns this call's code, unless
        // re-attaching to the new writer below fails.
        result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_topic().dispose_all_data();
        // The counters are reset only while stats logging is on; with it off they keep their old
        // values.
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
            // A DdsError here is logged and reported as ERROR, and the field is not reassigned.
            this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter = (WhatIfContextDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        }
        catch (DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            // Overrides whatever dispose_all_data returned.
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Returns the handle DDS holds for the key of aData, or the nil handle 0 if the writer has no
     * such instance.
     */
    public long lookupInstance(WhatIfContext aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * The returned handle can be passed to write or dispose to avoid the key lookup.
     */
    public long registerInstance(WhatIfContext aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0;
        result = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Returns the raw DDS code, with no TIMEOUT mapping and no counter change, unlike dispose.
     */
    public int unregisterInstance(WhatIfContext aData,
                                  long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    /**
     * Fills the key fields of the holder from the instance behind aHandle and returns the raw DDS
     * code.
     */
    public int getKeyValue(WhatIfContextHolder aData,
                           long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Maps each standard DDS return code to its name; any other value gives UNKNOWN.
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
        // One space-separated line: CDW_ plus the function name, topic_domain, handle, write
        // count, dispose count, then the timestamp's seconds and nanoseconds.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                             "CDW_" + aFunctionName + " "
                                      + this.topicName + "_" + this.domainId + " "
                                      + aHandle + " "
                                      + writeMap.get(aHandle) + " "
                                      + disposeMap.get(aHandle) + " "
                                      + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

/*
 * Wraps one typed DDS data writer for a topic and passes write, dispose, lookup, register,
 * unregister and key-value calls through to it, with write and dispose turning a TIMEOUT result
 * into OK. When the logger has PERFO_DEBUG_RDI enabled, write and dispose stamp each sample with
 * the participant's current time, count writes and disposes per instance handle in two maps and
 * emit a trace line through logStat. Otherwise they call the untimed operations and leave the maps
 * alone. A dispose that returns OK or TIMEOUT is followed by an unregister of the same instance.
 * disposeAll clears the whole topic, then deletes the writer held in the shared DcpsTopicData and
 * fetches it again, so later calls go through the new writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter;
import com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataWriter;
import com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Specific com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter class.
 */
public class com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter extends AbstractDataWriter
{
    /**
     * Source of the replacement writer in disposeAll, which deletes and re-fetches the writer
     * under dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer given to the superclass; every forwarded call goes through this
     * field, and disposeAll reassigns it.
     */
    private SFPLSurvFilterDataWriter sfplSurvFilterDataWriter;
    // Used by disposeAll to retrieve the recreated data writer from dcpsTopicData.
    private int dataWriterNumber;
    /**
     * Writes per instance handle, updated only on the PERFO_DEBUG_RDI path and printed by logStat.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Disposes per instance handle; a handle's first write puts 0 here, so the trace shows zero
     * disposes until one happens.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    /** 
     * Constructor
     */
    public com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter(Logger aLogger,
                                              int aDomainId,
                                              String aTypeName, 
                                              String aTopicName,
                                              Topic aTopic,
                                              DataWriter aDataWriter,
                                              DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the given writer is not of the typed writer class.
        this.sfplSurvFilterDataWriter = (SFPLSurvFilterDataWriter)aDataWriter;
        
        writeMap.clear();
        disposeMap.clear();

        
	        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
    }


    
    /**
     * With aHandle 0 the writer finds the instance from the key fields of aData, and the handle
     * used for counting is then looked up after the write.
     */
    public int write(SFPLSurvFilter aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's clock gives the source timestamp, which is sent with the sample
            // and printed in the trace.
            sfplSurvFilterDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = sfplSurvFilterDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // The lookup runs after the write, so the writer already knows the instance. Example:
            // a first write of a new instance with aHandle 0 resolves handle H, sets writeMap H to
            // 1 and disposeMap H to 0; a second write raises writeMap H to 2.
            if (0 == aHandle)
            {
                handle = lookupInstance(aData);
            }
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
            result= sfplSurvFilterDataWriter.write(aData, aHandle);
        }

        // Callers see a timed-out write as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;
        return result;
    }

    /**
     * The code from unregister, when it runs, replaces the dispose code as the result.
     */
    public int dispose(SFPLSurvFilter aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = DDS.RETCODE_NO_DATA.value;
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            sfplSurvFilterDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            // The resolved handle only keys the counters and the trace; the DDS calls below still
            // get aHandle.
            if (0 == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // Any exception here is logged and not rethrown. The trace line below is still
            // emitted, and ERROR is returned.
            try
            {
                int counter = 0;
                // Example: after two writes of H (writeMap 2, disposeMap 0), one dispose sets
                // disposeMap H to 1 and the trace reads "CDW_dispose topic_domain H 2 1 sec
                // nanosec".
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle).intValue();
                }
                else
                {
                	// A handle with no counted write gets writeMap set to 1, so its trace shows
                	// one write.
                	Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter disposed an unknown handle (create and disposed at the same time)" +aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // The counter rises before the DDS call, so a dispose that then fails or throws is
                // still counted.
                disposeMap.put(handle, ++counter);
                result = sfplSurvFilterDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
                {
                    // The unregister carries the same timestamp as the dispose.
                    result = sfplSurvFilterDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
				CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = sfplSurvFilterDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
            {
                result = sfplSurvFilterDataWriter.unregister_instance(aData, aHandle);
            }
        }
        
        if (result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;
        return result;
    }

	/**
	 * Disposes every instance of the topic, resets the counters, and replaces the writer with a
	 * new one held under dataWriterNumber. The result is the dispose_all_data code, or ERROR if
	 * the new writer cannot be obtained.
	 */
	public int disposeAll()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int result = DDS.RETCODE_OK.value;
		Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
		// dispose_all_data is called on the topic rather than on the data writer
    	result = sfplSurvFilterDataWriter.get_topic().dispose_all_data();
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    	{
    		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + topicName + "_" + domainId);
    		// The counters are reset only when the trace level is on; otherwise they keep their
    		// old values.
    		writeMap.clear();
    		disposeMap.clear();
    	}
    	// delete and recreate com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter
    	dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // A DdsError here sets ERROR even when dispose_all_data succeeded.
        try
        {
        	sfplSurvFilterDataWriter = (SFPLSurvFilterDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch (DdsError e)
        {
	        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
	        result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }
    
    /**
     * Returns the writer's handle for the instance whose key fields match aData, or the nil handle
     * if the writer does not know it.
     */
    public long lookupInstance(SFPLSurvFilter aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        long result = 0;
        result = sfplSurvFilterDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * The returned handle can be passed to write and dispose so they skip finding the instance by
     * key.
     */
    public long registerInstance(SFPLSurvFilter aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        long result = 0;
        result = sfplSurvFilterDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregisters without disposing; unlike dispose, TIMEOUT is returned unchanged.
     */
    public int unregisterInstance(SFPLSurvFilter aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = sfplSurvFilterDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * The writer fills aData's value with the key fields of the instance behind aHandle.
     */
    public int getKeyValue(SFPLSurvFilterHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = sfplSurvFilterDataWriter.get_key_value(aData, aHandle);

        return res;
    }


                      
    /**
     * Gives the name of a DDS return code for logging; codes not listed give "UNKNOWN".
     */
    protected String returnCodeToString(int aCode)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
    	
        String result = "";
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
	 * write and dispose have put the handle in both maps before calling this, so both counts print
	 * as numbers.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
        // trace performance --> aHandle, writeMap.get(aHandle),disposeMap.get(aHandle), aSrcTimestamp.sec, aSrcTimestamp.nanosec
		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle)+ " " + disposeMap.get(aHandle)+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}
  
   
}

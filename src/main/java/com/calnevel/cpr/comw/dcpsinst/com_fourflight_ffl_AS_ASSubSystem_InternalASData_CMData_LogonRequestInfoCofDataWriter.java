/*
 * Wraps the typed DDS writer for LogonRequestInfo samples with write, dispose, dispose-all and
 * instance calls, built on AbstractDataWriter. When the PERFO_DEBUG_RDI log level is on, write and
 * dispose take the participant's current time and send it as the source timestamp. They also keep
 * per-instance write and dispose counts in two maps keyed by instance handle, which logStat prints
 * along with that timestamp. Both write and dispose report TIMEOUT to the caller as OK. disposeAll
 * swaps the typed writer for one fetched again from the topic data, so every later call goes to
 * that writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfo;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataWriter;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataWriter extends AbstractDataWriter
{
	/**
	 * DataWriter reference
	 */
	private com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataWriter com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter;
	/**
	 * keep a reference on the datawriter number
	*/
	private int dataWriterNumber;
	/**
	 * Number of writes per instance handle, counted only while PERFO_DEBUG_RDI is enabled;
	 * disposeAll clears it.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	/**
	 * Number of disposes per instance handle; a handle's first write stores 0 here, so logStat
	 * prints 0 for it rather than null.
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
	/**
	 * Topic data used to delete and recreate the data writer
	 */
	private DcpsTopicData dcpsTopicData;
	
	/**
	 * aDataWriter must be a LogonRequestInfoDataWriter, because it is cast at once and another
	 * writer type throws ClassCastException; aDataWriterNumber is the key disposeAll later uses to
	 * delete and refetch the writer from aDcpsTopicData.
	 */
	public com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoCofDataWriter(Logger aLogger,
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
		com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter = (com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataWriter) aDataWriter;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}
	
    /**
     * Returns the DDS code of the write; with HANDLE_NIL the service finds the instance from the
     * key fields of aData.
     */
    public int write(LogonRequestInfo aData,long aHandle)
    {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The participant clock gives one stamp that is both sent with the sample and logged,
			// so the log shows the time readers receive.
			com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);						
			long handle = aHandle;
			// The lookup runs after the write, so a first write with HANDLE_NIL still finds the
			// instance it has just created.
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
			// Counts change whatever the write returned. Example: a handle's first write stores
			// write 1, dispose 0; a second write raises the write count to 2.
			if (!writeMap.containsKey(handle))
			{
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			}
			else
			{
				int counter = writeMap.get(handle);
				counter++;
				writeMap.put(handle, counter);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.write(aData,aHandle);
		}
		// Callers therefore see a timed-out write the same as a successful one.
		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value; // dont report timeout
		}
		return result;
	}
	
    /**
     * Disposes the instance and, only if that returns OK or TIMEOUT, unregisters it and returns
     * the unregister code; TIMEOUT from either step reaches the caller as OK.
     */
    public int dispose(LogonRequestInfo aData,long aHandle)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result = DDS.RETCODE_NO_DATA.value;
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
    		Time_tHolder srcTimestamp = new Time_tHolder();
    		com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			// The handle is looked up before dispose and unregister, while the writer still holds
			// the instance.
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
			try
			{
				int counter = 0;
				// The dispose count is raised before the DDS call, so it counts attempts, failed
				// ones included. Example: a handle written twice and then disposed logs write 2,
				// dispose 1; a handle never seen logs write 1, dispose 1.
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle);
				}
				else
				{
					Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					// force the write counter to one for the unknown instance.
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, ++counter);
				// The DDS calls take the caller's aHandle; the looked-up handle serves only the
				// counters and the log.
				result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.dispose_w_timestamp(aData,aHandle, srcTimestamp.value);						
				if ((result == DDS.RETCODE_OK.value) ||
				    (result == DDS.RETCODE_TIMEOUT.value))
				{
					result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);						
				}				
			}
			catch (Exception e)
			{
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter dispose exception on handle " + aHandle + " : " + handle);
				// Any exception from the maps or the DDS calls becomes ERROR, and the stat line
				// below is still logged.
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			// Without the debug level no counters are kept and DDS stamps the dispose with its own
			// current time.
			result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.dispose(aData,aHandle);
			if ((result == DDS.RETCODE_OK.value) ||
			    (result == DDS.RETCODE_TIMEOUT.value))
			{
				result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.unregister_instance(aData, aHandle);
			}
		}
		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value; // dont report timeout
		}
		return result;
	}
	
    /**
     * Disposes every instance of the topic, then deletes the writer and recreates it under the
     * same number. The return value is that of dispose_all_data, or ERROR if the writer cannot be
     * recreated.
     */
    public int disposeAll()
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result=DDS.RETCODE_OK.value;
    	Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
    	// This code is what gets returned unless refetching the writer fails; the writer is
    	// deleted and refetched even when dispose_all_data fails.
    	result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.get_topic().dispose_all_data();
    	
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    	{
    		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
			// Every instance has just been disposed, so the per-handle counts start again from
			// empty.
			writeMap.clear();
			disposeMap.clear();
		}
		// The writer is deleted before getDataWriter is called with the same number; if that call
		// throws, the field still points at the deleted writer.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter = (com.fourflight.ffl.AS.ASSubSystem.InternalASData.CMData.LogonRequestInfoDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		return result;
    }
    
    /**
     * Gives HANDLE_NIL when the writer holds no instance with the key fields of aData.
     */
    public long lookupInstance(LogonRequestInfo aData)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	long result = DDS.HANDLE_NIL.value;
    	result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.lookup_instance(aData);
    	return result;
    }
    
    /**
     * The returned handle can be passed to write, dispose and unregisterInstance in place of
     * HANDLE_NIL.
     */
    public long registerInstance(LogonRequestInfo aData)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	long result = DDS.HANDLE_NIL.value;
    	result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.register_instance(aData);
    	return result;
    }

    /**
     * Unlike dispose, passes TIMEOUT through unchanged and touches no counters.
     */
    public int unregisterInstance(LogonRequestInfo aData,long aHandle)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int res = DDS.RETCODE_NO_DATA.value;
    	res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.unregister_instance(aData,aHandle);
    	return res;
    }
        
    /**
     * Fills the value in aData with the key fields of the instance aHandle and returns the DDS
     * code.
     */
    public int getKeyValue(LogonRequestInfoHolder aData,long aHandle)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int res = DDS.RETCODE_NO_DATA.value;
    	res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_CMData_LogonRequestInfoDataWriter.get_key_value(aData,aHandle);
    	return res;
    }
	
	/**
	 * Turns a DDS return code into its name for log text; any code not listed gives UNKNOWN.
	 */
	protected String returnCodeToString(int aCode)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
		String result = "";
		
		switch (aCode)
		{
			case DDS.RETCODE_OK.value:
				result = "OK"; break;
			case DDS.RETCODE_ERROR.value:
				result = "ERROR"; break;
			case DDS.RETCODE_UNSUPPORTED.value:
				result = "UNSUPPORTED"; break;
			case DDS.RETCODE_BAD_PARAMETER.value:
				result = "BAD_PARAMETER"; break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value:
				result = "PRECONDITION_NOT_MET"; break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value:
				result = "OUT_OF_RESOURCES"; break;
			case DDS.RETCODE_NOT_ENABLED.value:
				result = "NOT_ENABLED"; break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value:
				result = "IMMUTABLE_POLICY"; break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value:
				result = "INCONSISTENT_POLICY"; break;
			case DDS.RETCODE_ALREADY_DELETED.value:
				result = "ALREADY_DELETED"; break;
			case DDS.RETCODE_TIMEOUT.value:
				result = "TIMEOUT"; break;
			case DDS.RETCODE_NO_DATA.value:
				result = "NO_DATA"; break;
			default:
				result = "UNKNOWN";
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}


	/**
	 * Log put and get stat
	 * 
	 * @param aFunctionName name of the function from which the stat should be recorded
	 * @param aHandle handle of the instance
	 * @param aSrcTimestamp source timestamp
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		// Logged line: CDW_ plus the function name, then topic_domain, handle, write count,
		// dispose count, seconds and nanoseconds.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " +
												  writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopic;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.CORLMData.InternalCorrelationTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed DCPS writer for this topic. The first write, dispose or disposeAll claims
 * mastership. When PERFO_DEBUG_RDI is enabled, writes and disposes are timestamped and counted per
 * instance handle for the statistics log.
 */
public class com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataWriter extends AbstractDataWriter
{	
	private DcpsTopicData dcpsTopicData;
	private InternalCorrelationTopicDataWriter dataWriter;	
	private boolean claimMastershipDone;
	private int dataWriterNumber;
	/**
	 * Per-handle write and dispose counters. They are only updated while PERFO_DEBUG_RDI is
	 * enabled, and disposeAll empties both.
	 */
	private Map<Long,Integer> writeMap = new HashMap<Long,Integer>(); 
	private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

	/**
	 * Constructor where the cof(own) data writer is created from a DCPS data
	 * writer.
	 * 
	 * @param aLogger Logger
	 * @param aDomainId domain id.
	 * @param aTypeName type name.
	 * @param aTopicName topic name on which the writer is created.
	 * @param aTopic related to the data writer (not belonging to the writer).
	 * @param aDataWriter DCPS data writer to create the cof(own) data writer
	 *    from.
	 * @param dcpsTopicData dcps topic data.
	 * @param aDataWriterNumber number of the data writer in the dcps topic data.
	 */
	public com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicCofDataWriter (
		Logger		aLogger,
		int			aDomainId,
		String		aTypeName,
		String		aTopicName,
		Topic		aTopic,
		DataWriter	aDataWriter,
		DcpsTopicData dcpsTopicData,
		int aDataWriterNumber)
	{
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		this.dcpsTopicData = dcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		this.dataWriter = (InternalCorrelationTopicDataWriter) aDataWriter;
		this.claimMastershipDone = false;
		this.writeMap.clear();
		this.disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	}
			
	/**
	 * A DDS timeout is reported as 0, the same as RETCODE_OK, so callers cannot tell the two
	 * apart.
	 */
	public int write(InternalCorrelationTopic aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		int result = DDS.RETCODE_OK.value;
		
		claim_mastership_only_once();
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			dataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			// Record statistics on write
			result = dataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			long handle = aHandle;
			// Handle 0 means the caller gave no handle, so the instance is looked up by key. This
			// runs after the write, so the instance is already registered.
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
			// The first write of a handle starts its dispose count at 0, so logStat prints both
			// counters rather than null.
			if (!writeMap.containsKey(handle))
			{
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			}
			else
			{
				int counter = writeMap.get(handle).intValue();
				writeMap.put(handle, counter + 1);
			}
			String functionName = "write"; 
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			result = dataWriter.write(aData, aHandle);
		}

		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value;
		}

		return result;
	}
		
	public int dispose(InternalCorrelationTopic aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		int result = DDS.RETCODE_OK.value;
		
		claim_mastership_only_once();
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			dataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			// As in write, handle 0 is resolved by key so the statistics have a real handle.
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
			try
			{
				int counter = 0;
				// Count the disposals of this handle
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle).intValue();
				}
				else
				{
					// This can happen when instance is created and disposed at the same time
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					// A handle disposed without a recorded write is given one write, so its
					// counters stay paired.
					writeMap.put(handle, 1);
				}
				// The dispose count is raised before the DDS call, so failed disposals are counted
				// too.
				disposeMap.put(handle, counter + 1);
				// Record statistics on dispose
				result = dataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// The instance is unregistered only after the dispose succeeded or timed out. The
				// unregister code becomes the result.
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
				{
					result = dataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}

			}
			catch (Exception e)
			{
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_CORLMData_InternalCorrelationTopicDataWriter dispose exception on handle " + aHandle + " : " + handle);
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose"; 
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			result = dataWriter.dispose(aData, aHandle);
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
			{
				result = dataWriter.unregister_instance(aData, aHandle);
			}
		}
		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value;
		}

		return result;
	}
	
	public int disposeAll()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		claim_mastership_only_once();
		int result = DDS.RETCODE_OK.value;

		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// For all data writers on the same topic
			result = dataWriter.get_topic().dispose_all_data();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);

			// All instances are gone, so the per-handle counters start over.
			writeMap.clear();
			disposeMap.clear();
			
			
		}
		
		// The DCPS writer is deleted and replaced by the one dcpsTopicData returns for the same
		// number. claimMastershipDone is not reset, so the new writer does not claim mastership
		// again.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		
		try {
			dataWriter = (InternalCorrelationTopicDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		
        return result;
	}
	
	/**
	 * @param aData the corresponding instance.
	 * @return the instance handle associated with the instance.
	 */
	public long lookupInstance(InternalCorrelationTopic aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		// lookup_instance yields HANDLE_NIL when the key has no registered instance.
		long result = DDS.HANDLE_NIL.value;

		result = dataWriter.lookup_instance(aData);

		return result;
	}
	
	/**
	 * @param aData containing only the key.
	 * @return the instance handle associated with the instance.
	 */
	public long registerInstance(InternalCorrelationTopic aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		long result = DDS.HANDLE_NIL.value;

		result = dataWriter.register_instance(aData);

		return result;
	}
	
	/**
	 * @param aData for which the key is used to unregister the instance.
	 * @param aHandle the handle to the instance.
	 * @return one of the DDS return codes.
	 */
	public int unregisterInstance(InternalCorrelationTopic aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		int res = DDS.RETCODE_NO_DATA.value;

		res = dataWriter.unregister_instance(aData, aHandle);

		return res;
	}
	
	/**
	 * @param aData [in,out] the holder populated with the key fields.
	 * @param aHandle [in] the handle to the key.
	 * @return one of the DDS return codes.
	 */
	public int getKeyValue(InternalCorrelationTopicHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

		int res = DDS.RETCODE_NO_DATA.value;

		res = dataWriter.get_key_value(aData, aHandle);

		return res;
	}
	
	// -------------------------------------------------------------------------
	// Protected methods
	// -------------------------------------------------------------------------
	
	/**
	 * @param aCode one of the return code defined in DDS::ReturnCode_t .
	 * @return the string defining the return value.
	 */
	protected String returnCodeToString(int aCode) 
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);

		String result = "";

		// Any code not listed maps to "UNKNOWN".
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
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}
	
	private void claim_mastership_only_once()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result = DDS.RETCODE_OK.value;
		// The flag is set before the claim, so a failing or throwing claim is never retried.
		// Failures are only logged.
		if (!claimMastershipDone)
		{
			claimMastershipDone = true;

			try
			{
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value)
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				}
				else
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
				}
			}
			catch (DdsError e) 
			{
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}
}

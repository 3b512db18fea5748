package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemDataWriter;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed SSRDbItem writer. Mastership is claimed once, before the first write, dispose or
 * disposeAll. Per-handle counters are kept only while the PERFO_DEBUG_RDI trace is enabled.
 */
public class com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataWriter extends AbstractDataWriter 
{	
	
	//************************************************
	//Instance members
	//************************************************
	
	private DcpsTopicData 						dcpsTopicData;
	/**
	 * Not final because disposeAll swaps in the writer fetched again from dcpsTopicData.
	 */
	private SSRDbItemDataWriter com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter;
	private int 		 				dataWriterNumber;
	/**
	 * Set true before the claim is tried, so a failed claim is never retried by this writer.
	 */
	private boolean					claimMastershipDone;

	/**
	 * writeMap get the total number of write operation by handle, used for debug purpose only (Perfo_debug_rdi traces)
	 */

	private Map<Long,Integer> writeMap 	= new HashMap<Long,Integer>();
	/**
	 * disposeMap get the total number of dispose operation by handle, used for debug purpose only (Perfo_debug_rdi traces)
	 */

	private Map<Long,Integer> disposeMap 	= new HashMap<Long,Integer>();
	


	/**
	 * Constructor.
	 */
	public com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataWriter(Logger aLogger, int aDomainId, String aTypeName,  
												String aTopicName ,  Topic aTopic , DataWriter aDataWriter , DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
	{
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter = 
							(SSRDbItemDataWriter) aDataWriter;
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		
	    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}    	
	
	
	/**
	 * Write new data 
	 * @param aData - the data to write
	 * @param aHandle - the handle on which data have to be write
	 * @return the result of the write operation
	 */
	public int write(SSRDbItem  aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();
	
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The time is read once so the same value goes to write_w_timestamp and to the trace
			// line.
			com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			long handle = aHandle;
			// A handle of 0 means no handle was passed, so the instance handle is looked up and
			// used as the counter key.
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
			if (!writeMap.containsKey(handle))
			{
				// Seeding the dispose count with 0 makes the trace show 0 instead of null, for
				// example "... 1 0 sec nanosec".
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
			// Without the trace, a plain write is done and the middleware supplies the timestamp.
			result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.write(aData, aHandle);		
		}
		
		// in case of timeout, we want to return a success status
		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value;
		}
			
		return result;	
	}
	
	
	
	/**
	 * Dispose existing data 
	 * @param aData - the data to dispose
	 * @param aHandle - the handle on which data have to be dispose
	 * @return the result of the dispose operation
	 */
	public int dispose(SSRDbItem  aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		
		claim_mastership_only_once();		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
			try
			{
				int counter = 0;
				// The counters go up before the dispose call, so they count attempts even when the
				// dispose fails or throws.
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle);	
				}
				else
				{
					Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter disposed an unknown handle (create and disposed at the same time)"+aHandle+ " : "+handle);
					// A handle disposed before any traced write is recorded as written once. Its
					// first dispose then shows "1 1".
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, ++counter);
			
				result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// a timeout counts as a successful dispose: unregister the instance
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
				{
					// The unregister result replaces the dispose result. When the dispose fails,
					// nothing is unregistered and the dispose error is returned.
					result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e)
			{
				CommonDefs.COMW_PERFO_DEBUG_RDI( logger, "com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter dispose unknown handle "+aHandle+ " : "+handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter dispose exception on handle "+aHandle+ " : "+handle);
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.dispose(aData, aHandle);		
			// a timeout counts as a successful dispose: unregister the instance
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
			{
				result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.unregister_instance(aData, aHandle);
			}
		}
		
		// in case of timeout, we want to return a success status
		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value;
		}
		return result;	
	}
	
	
	/**
	 * Dispose all data of the topic, then delete and recreate the data writer
	 * @return the result of the dispose_all_data operation, or ERROR (1) if the writer is not
	 *         recreated
	 */
	public int disposeAll()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result;
		claim_mastership_only_once();
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// The returned code is the dispose_all_data result, or ERROR (1) when the writer cannot be
		// recreated.
		result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_topic().dispose_all_data();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI( logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// The counters are cleared only while the trace is on, since only then are they kept.
			writeMap.clear();
			disposeMap.clear();
		}
		
		// The writer is deleted and then fetched again under the same number. claimMastershipDone
		// is not reset, so mastership is not claimed again for the new writer.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
			
		try 
		{
			com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter = 
						(SSRDbItemDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} 
		catch (DdsError e) 
		{
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;	
	}
	
	
	/**
	 * Test if an existing handle have been corrsponding to the data aData
	 * @param aData - the data to test
	 * @return the handle corresponding if existing or HANDLE_NIL
	 */
	public long lookupInstance(SSRDbItem  aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		
		
		result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.lookup_instance(aData);		
		return result;
			
	}
	
	
	/**
	 * Register the data aData
	 * @param aData - the data to Register
	 * @return the handle corresponding if existing or HANDLE_NIL
	 */
	public long registerInstance(SSRDbItem  aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.register_instance(aData);		
		return result;		
	}
	
	
	/**
	 * UnRegister the data aData 
	 * @param aData - the data to UnRegister
	 * @param aHandle - the handle of the instance to unregister.
	 * @return the result of the unregister operation
	 */
	public int unregisterInstance(SSRDbItem  aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
	 	
		res = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.unregister_instance(aData,aHandle);
		
		return res;
	}
	
	
	public int getKeyValue(SSRDbItemHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
	 	res = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_key_value(aData, aHandle);
		return res;
	}
	
	
	
	/**
	 * Convert the code of a return operation to astring
	 */
	protected String returnCodeToString(int aCode)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		String result = "";	
		switch(aCode)
		{
			case DDS.RETCODE_OK.value :
				result = "OK";
				break;
			case DDS.RETCODE_ERROR.value :
				result = "ERROR";
				break;
			case DDS.RETCODE_UNSUPPORTED.value :
				result = "UNSUPPORTED";
				break;
			case DDS.RETCODE_BAD_PARAMETER.value :
				result = "BAD_PARAMETER";
				break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value :
				result = "PRECONDITION_NOT_MET";
				break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value :
				result = "OUT_OF_RESOURCES";
				break;
			case DDS.RETCODE_NOT_ENABLED.value :
				result = "NOT_ENABLED";
				break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value :
				result = "IMMUTABLE_POLICY";
				break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value :
				result = "INCONSISTENT_POLICY";
				break;
			case DDS.RETCODE_ALREADY_DELETED.value :
				result = "ALREADY_DELETED";
				break;
			case DDS.RETCODE_TIMEOUT.value :
				result = "TIMEOUT";
				break;
			case DDS.RETCODE_NO_DATA.value :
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
	 * Dump the operation in Perfo_debug_rdi trace
	 * @param aFunctionName the name of the operation
	 * @param aHandle the instance handle
	 * @param aSrcTimestamp the source timestamp of the operation
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		CommonDefs.COMW_PERFO_DEBUG_RDI( logger, "CDW_" +aFunctionName+" " + topicName + "_" + domainId 
				 + " " +aHandle 
				 + " " +writeMap.get(aHandle) 
				 + " " +disposeMap.get(aHandle) 
				 + " " +aSrcTimestamp.sec 
				 + " " +aSrcTimestamp.nanosec);				 
	}
	
	
	
	/**
	 * Claim the mastership of this dataWriter only if it has not been done before
	 */
	private void claim_mastership_only_once() 
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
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
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: "+result);
				}
			}
			catch (DdsError e) 
			{
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}

}

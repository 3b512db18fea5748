package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed FPMAlarm DDS writer. It claims mastership on the first write, dispose or
 * disposeAll. When PERFO_DEBUG_RDI is enabled, it stamps samples with the participant's current
 * time and counts writes and disposes per instance handle.
 */
public class com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataWriter
    extends AbstractDataWriter
{
	private DcpsTopicData dcpsTopicData;
	private FPMAlarmDataWriter fpmAlarmDataWriter;
	/**
	 * Index passed to dcpsTopicData to delete and recreate the DDS writer in disposeAll.
	 */
	private int dataWriterNumber;

	// True if claim_mastership is already done for this dataWriter
	private boolean claimMastershipDone;

	// Count of write and dispose per handle for perfos debug
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	/**
	 * Constructor
	 *
	 * @param aLogger
	 *            Logger of the DataWriter
	 * @param aDomainId
	 *            DomainId of the DataWriter
	 * @param aTypeName
	 *            Type name of the topic
	 * @param aTopicName
	 *            Name of the topic
	 * @param aDataWriter
	 *            The dds DataWriter
	 */
	public com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataWriter(Logger aLogger,
	                                                                                             int aDomainId,
	                                                                                             String aTypeName,
	                                                                                             String aTopicName,
	                                                                                             Topic aTopic,
	                                                                                             DataWriter aDataWriter,
	                                                                                             DcpsTopicData aDcpsTopicData,
	                                                                                             int aDataWriterNumber)
	{
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		// The given DataWriter must have been created for the FPMAlarm type, or this cast throws
		// ClassCastException.
		this.fpmAlarmDataWriter = (FPMAlarmDataWriter) aDataWriter;
		claimMastershipDone = false;

		writeMap.clear();
		disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	/**
	 * Implements the write method.
	 *
	 * @param aData
	 *            Data to write
	 * @param aHandle
	 *            Handle of data to write. If 0, a handle is automatically
	 *            created
	 * @return ReturnCode value
	 *
	 */
	public int write(FPMAlarm aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
		int result = DDS.RETCODE_OK.value;
		// Runs before the sample is written, so mastership is claimed before the first sample goes
		// out. Later calls do nothing.
		claim_mastership_only_once();
	
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			//  We need to write with the same timestamp than in the reader in order to be able to calculate transfer time
			Time_tHolder srcTimestamp = new Time_tHolder();
			fpmAlarmDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
	
			// The timestamp logged by logStat is the one sent with the sample, so it can be
			// matched against the reader's side.
			result = fpmAlarmDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
	
			// Get handle if not set
			long handle = aHandle;
			// With handle 0 the instance is derived from the key fields. It is looked up after the
			// write so that it exists and the counts are keyed by its real handle.
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}
	
			// Increment write map for this handle
			if (!writeMap.containsKey(handle)) {
				// The first write of a handle also seeds a dispose count of 0, so logStat prints 0
				// rather than null.
				writeMap.put (handle, 1);
				disposeMap.put (handle, 0);
			}else{
				int counter = writeMap.get(handle).intValue();
				writeMap.put (handle, ++counter);	
			}
	
			// Log statistics in rdi log file
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			result = fpmAlarmDataWriter.write(aData, aHandle);
		}
	
		// Return code 10 (TIMEOUT in returnCodeToString) is reported as success, the same as in
		// dispose.
		if (result == DDS.RETCODE_TIMEOUT.value)
			result = DDS.RETCODE_OK.value;
	
		return result;
	}

	/**
	 * Implements the dispose method.
	 *
	 * @param aData
	 *            Data to dispose
	 * @param aHandle
	 *            Handle of data to dispose
	 * @return ReturnCode value
	 *
	 */
	public int dispose(FPMAlarm aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			//  We need to write with the same timestamp than in the reader in order to calculate transfer time
			Time_tHolder srcTimestamp = new Time_tHolder();
			fpmAlarmDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// Get handle if not set
			long handle = aHandle;
			// Looked up before dispose and unregister, while the instance is still registered with
			// this writer.
			if (DDS.HANDLE_NIL.value == aHandle)
			{
				handle = lookupInstance(aData);
			}

			// Increment counter for this handle
			try
			{
				int counter = 0;
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle).intValue();
				}
				else
				{
					Logger.CDMW_DEBUG(
					            logger,
					            "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmDataWriter disposed an unknown handle (create and disposed at the same time)"
					                    + aHandle + " : " + handle);

					// This instance is unknown, create an entry in writeMap
					writeMap.put(handle, 1);
				}
				// For example, the first dispose of a handle written three times logs "3 1".
				disposeMap.put(handle, ++counter);

				result = fpmAlarmDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// if not disposing instance, also unregister (on unregister, if
				// not written previously, error return code)
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
				{
					// Unregister runs only when dispose returned 0 or 10, and it uses the same
					// timestamp.
					result = fpmAlarmDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e)
			{
				// The exception is not rethrown. result is set to 1 (ERROR), and the statistics
				// below are still logged.
				result = DDS.RETCODE_ERROR.value;
				CommonDefs.COMW_PERFO_DEBUG_RDI(
				            logger,
				            "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmDataWriter dispose unknown handle "
				                    + aHandle + " : " + handle);

				Logger.CDMW_DEBUG(
				            logger,
				            "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmDataWriter dispose exception on handle "
				                    + aHandle + " : " + handle);

			}

			// Log statistics in rdi log file
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else
		{
			result = fpmAlarmDataWriter.dispose(aData, aHandle);
			// if not disposing instance, also unregister (on unregister, if not
			// written previously, error return code)
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
			{
				result = fpmAlarmDataWriter.unregister_instance(aData, aHandle);
			}
		}

		// A DCPS timeout is considered a success
		if (result == DDS.RETCODE_TIMEOUT.value)
			result = DDS.RETCODE_OK.value;

		return result;
	}

	/**
	 * Implements the disposeAll method.
	 *
	 * @return ReturnCode value
	 *
	 */
	public int disposeAll()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	
		claim_mastership_only_once();
	
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// Disposes through the topic rather than through a single instance of this writer.
		int result = fpmAlarmDataWriter.get_topic().dispose_all_data();
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// Counts restart, so the next write of any handle logs 1.
			writeMap.clear();
			disposeMap.clear();
		}
	
		// Delete the DDS data writer and get a new one
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try
		{
			fpmAlarmDataWriter = (FPMAlarmDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e)
		{
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
	
		return result;
	}

	/**
	 * Lookup instance handle for the specified data.
	 *
	 * @param aData
	 *            The data instance to get the corresponding instance handle
	 *            from.
	 * @return The instance hanlde value or HANDLE_NIL if not found or if an
	 *         error occured.
	 */
	public long lookupInstance(FPMAlarm aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		result = fpmAlarmDataWriter.lookup_instance(aData);
		return result;
	}

	/**
	 * Register instance handle for the specified data.
	 *
	 * @param aData
	 *            The data instance to get the corresponding instance handle
	 *            from.
	 * @return The instance hanlde value or HANDLE_NIL if not found or if an
	 *         error occured.
	 */
	public long registerInstance(FPMAlarm aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = fpmAlarmDataWriter.register_instance(aData);
		return result;
	}

	/**
	 * Unregister instance
	 *
	 * @param aData
	 *            Data to unregister
	 * @param aHandle
	 *            Handle of data to unregister
	 * @return ReturnCode value
	 */
	public int unregisterInstance(FPMAlarm aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = fpmAlarmDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	/**
	 * Get key data of a instance
	 *
	 * @param aData
	 *            dut instance
	 * @param aHandle
	 *            The instance handle
	 * @return ReturnCode value
	 */
	public int getKeyValue(FPMAlarmHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = fpmAlarmDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Maps DDS ReturnCode values 0 to 11 to their names. Any other value gives "UNKNOWN".
	 */
	protected String returnCodeToString(int aCode)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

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
				break;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	/**
	 * Log the statistics for a function for perfos debug
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		// Line format: "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>". A handle missing from a map prints "null" for that count.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
		            "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
		                    + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
		                    + aSrcTimestamp.nanosec);
	}

	/**
	 * Call claim mastership once for this dataWriter
	 */
	private void claim_mastership_only_once()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result= DDS.RETCODE_OK.value;

		// The flag is set before the call, so a claim that fails or throws is not retried.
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
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}
}

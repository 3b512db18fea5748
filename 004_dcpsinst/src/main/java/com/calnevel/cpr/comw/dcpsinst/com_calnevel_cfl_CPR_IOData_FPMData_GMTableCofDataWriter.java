/*
 * Wraps a typed DDS writer for GMTable samples, forwarding write and dispose to the DDS calls and
 * turning a TIMEOUT (10) result into OK (0). When the PERFO_DEBUG_RDI level is enabled, write and
 * dispose stamp samples with the participant's current time. They also keep per-instance write and
 * dispose counts in two maps, which logStat prints after each call. dispose unregisters the
 * instance whenever the dispose itself returns 0 or 10. disposeAll clears the topic, then deletes
 * the writer held in dcpsTopicData under dataWriterNumber and fetches a new one into the typed
 * field, so later calls go to the replacement.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FPMData.GMTable;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableDataWriter;
import com.calnevel.cfl.CPR.IOData.FPMData.GMTableHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataWriter extends
		AbstractDataWriter
{

	/**
	 * Registry from which disposeAll deletes and fetches again this writer, by dataWriterNumber.
	 */
	private DcpsTopicData dcpsTopicData;

	/**
	 * Typed view of the constructor's DataWriter; every DDS call in this class goes through it,
	 * and disposeAll replaces it.
	 */
	private GMTableDataWriter gmTableDataWriter;

	private int dataWriterNumber;

	// Key is the handle, value is write counter
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

	// Key is the handle, value is dispose counter
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	public com_calnevel_cfl_CPR_IOData_FPMData_GMTableCofDataWriter(
			Logger aLogger, int aDomainId, String aTypeName,
			String aTopicName, Topic aTopic, DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData,
			int aDataWriterNumber)
	{
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		// The cast throws ClassCastException if the given writer is not a GMTableDataWriter.
		this.gmTableDataWriter = (GMTableDataWriter) aDataWriter;

		writeMap.clear();
		disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	public int write(GMTable aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// 11 is NO_DATA in returnCodeToString; each branch below overwrites it.
		int result = 11;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			// One participant-clock reading is both written with the sample and printed by
			// logStat.
			gmTableDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);
			result = gmTableDataWriter.write_w_timestamp(aData, aHandle,
					srcTimestamp.value);

			// With a zero handle the instance is found from the sample's key fields, looked up
			// only after the write, so the counters are keyed by the real handle.
			long handle = aHandle;
			if (0 == aHandle)
			{
				handle = lookupInstance(aData);
			}

			// The counters are updated whatever code the write returned. A handle's first write
			// starts write count 1 and dispose count 0; three writes to handle 42 leave 3 and 0,
			// logged as "... 42 3 0 ...".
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
			result = gmTableDataWriter.write(aData, aHandle);
		}

		// A timeout is not reported as an error
		if (result == 10)
		{
			result = 0;
		}

		return result;
	}

	public int dispose(GMTable aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = 11;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{

			Time_tHolder srcTimestamp = new Time_tHolder();
			gmTableDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);

			// As in write, a zero handle is resolved from the sample's key, but here before the
			// dispose.
			long handle = aHandle;

			if (0 == aHandle)
			{
				handle = lookupInstance(aData);
			}

			try
			{
				int counter = 0;
				// A handle never written through this wrapper is given write count 1, so logStat
				// prints a number rather than null; its first dispose then records dispose count
				// 1.
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle);
				}
				else
				{
					Logger
							.CDMW_DEBUG(
									logger,
									"com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter disposed an unknown handle (create and disposed at the same time)"
											+ aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, ++counter);
				result = gmTableDataWriter.dispose_w_timestamp(aData, aHandle,
						srcTimestamp.value);

				// Only a dispose that returned OK or TIMEOUT is followed by unregistering, with
				// the same timestamp; any other code is returned as it is.
				if (result == 0
						|| result == 10)
				{
					result = gmTableDataWriter.unregister_instance_w_timestamp(
							aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e)
			{
				// An exception is logged and returned as 1 (ERROR).
				CommonDefs
						.COMW_PERFO_DEBUG_RDI(
								logger,
								"com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter dispose unknown handle "
										+ aHandle + " : " + handle);

				Logger
						.CDMW_DEBUG(
								logger,
								"com_calnevel_cfl_CPR_IOData_FPMData_GMTableDataWriter dispose exception on handle "
										+ aHandle + " : " + handle);
				result = 1;
			}

			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);

		}
		else
		{
			// This branch has no try block, so an exception from dispose or unregister_instance
			// reaches the caller.
			result = gmTableDataWriter.dispose(aData, aHandle);

			if (result == 0 || result == 10)
			{
				result = gmTableDataWriter.unregister_instance(aData, aHandle);
			}

		}
		// A timeout is not reported as an error
		if (result == 10)
		{
			result = 0;
		}
		return result;
	}

	public int disposeAll()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = 0;
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// Acts on the writer's topic; its code is what this method returns unless fetching the new
		// writer below fails.
		result = gmTableDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_"
					+ domainId);
			// The counters are reset only when performance logging is on, the only case in which
			// write and dispose fill them.
			writeMap.clear();
			disposeMap.clear();
		}

		// The writer is replaced after dispose_all_data. On DdsError the field keeps its previous
		// value, the error is logged and 1 (ERROR) is returned. Otherwise the method returns the
		// code from dispose_all_data.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try
		{
			// Later write, dispose and lookup calls go to this new writer.
			gmTableDataWriter = (GMTableDataWriter) dcpsTopicData
					.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e)
		{
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = 1;
		}
		return result;
	}

	/**
	 * write and dispose call this when given handle 0, so it always uses the current writer field.
	 */
	public long lookupInstance(GMTable aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = 0L;
		result = gmTableDataWriter.lookup_instance(aData);
		return result;
	}

	public long registerInstance(GMTable aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = 0L;
		result = gmTableDataWriter.register_instance(aData);
		return result;
	}

	public int unregisterInstance(GMTable aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = 11;
		res = gmTableDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	public int getKeyValue(GMTableHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = 11;
		res = gmTableDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Names the codes 0 to 11 and gives "UNKNOWN" for any other value; for example 10 gives
	 * "TIMEOUT".
	 */
	protected String returnCodeToString(int aCode)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
		String result = "";
		switch (aCode)
		{
		case 0:
			result = "OK";
			break;
		case 1:
			result = "ERROR";
			break;
		case 2:
			result = "UNSUPPORTED";
			break;
		case 3:
			result = "BAD_PARAMETER";
			break;
		case 4:
			result = "PRECONDITION_NOT_MET";
			break;
		case 5:
			result = "OUT_OF_RESOURCES";
			break;
		case 6:
			result = "NOT_ENABLED";
			break;
		case 7:
			result = "IMMUTABLE_POLICY";
			break;
		case 8:
			result = "INCONSISTENT_POLICY";
			break;
		case 9:
			result = "ALREADY_DELETED";
			break;
		case 10:
			result = "TIMEOUT";
			break;
		case 11:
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
	 * Prints "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>"; a
	 * handle missing from a map prints as null.
	 */
	private void logStat(String aFunctionName, long aHandle,
			Time_t aSrcTimestamp)
	{

		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " "
				+ topicName + "_" + domainId + " " + aHandle
				+ " " + writeMap.get(aHandle) + " "
				+ disposeMap.get(aHandle) + " " + aSrcTimestamp.sec
				+ " " + aSrcTimestamp.nanosec);
	}

}

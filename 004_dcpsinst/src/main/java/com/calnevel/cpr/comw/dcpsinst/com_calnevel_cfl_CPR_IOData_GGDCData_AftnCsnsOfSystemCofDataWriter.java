/*
 * Forwards AftnCsnsOfSystem samples to a typed DDS writer and reports a TIMEOUT (10) result from
 * write or dispose as OK (0). When the PERFO_DEBUG_RDI level is on, each write or dispose reads
 * the participant clock once, sends that time with the call, and counts writes and disposes per
 * instance handle in two maps. logStat prints those maps after every such call. A dispose that
 * returns 0 or 10 is followed by an unregister of the same instance. disposeAll disposes the whole
 * topic, then has dcpsTopicData delete and recreate writer number dataWriterNumber and stores the
 * new one in the typed field.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystem;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnCsnsOfSystemHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataWriter extends
		AbstractDataWriter
{

	/**
	 * Holds the writers by number; disposeAll uses it to swap this wrapper's writer.
	 */
	private DcpsTopicData dcpsTopicData;

	/**
	 * Cast of the constructor's DataWriter; replaced by disposeAll, so no caller should keep its
	 * own copy.
	 */
	private AftnCsnsOfSystemDataWriter aftnCsnsOfSystemDataWriter;

	private int dataWriterNumber;

	// Key is the handle, value is write counter
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

	// Key is the handle, value is dispose counter
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	public com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemCofDataWriter(
		Logger aLogger, int aDomainId, String aTypeName,
		String aTopicName, Topic aTopic, DataWriter aDataWriter,
		DcpsTopicData aDcpsTopicData,
		int aDataWriterNumber)
	{
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		// A writer of another type makes this cast throw ClassCastException.
		this.aftnCsnsOfSystemDataWriter = (AftnCsnsOfSystemDataWriter) aDataWriter;

		writeMap.clear();
		disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	public int write(AftnCsnsOfSystem aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Placeholder code 11 (NO_DATA); both branches assign the real result.
		int result = 11;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The timestamp is read before the write so logStat reports the same time the sample
			// carried.
			aftnCsnsOfSystemDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);
			result = aftnCsnsOfSystemDataWriter.write_w_timestamp(aData, aHandle,
					srcTimestamp.value);

			// Handle 0 means the writer picks the instance from the key; lookupInstance runs after
			// the write so the counts use the handle DDS assigned.
			long handle = aHandle;
			if (0 == aHandle)
			{
				handle = lookupInstance(aData);
			}

			// Counting does not depend on the write result. For example, the first write to handle
			// 7 stores 1 and 0, and a second write raises the write count to 2.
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
			result = aftnCsnsOfSystemDataWriter.write(aData, aHandle);
		}

		// A timeout is not reported as an error
		if (result == 10)
		{
			result = 0;
		}

		return result;
	}

	public int dispose(AftnCsnsOfSystem aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = 11;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{

			Time_tHolder srcTimestamp = new Time_tHolder();
			aftnCsnsOfSystemDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);

			// A zero handle is looked up from the key before the dispose, unlike in write.
			long handle = aHandle;

			if (0 == aHandle)
			{
				handle = lookupInstance(aData);
			}

			try
			{
				int counter = 0;
				// An unknown handle gets write count 1 so logStat has a value to print; the
				// dispose count then goes from 0 to 1.
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle);
				}
				else
				{
					Logger
							.CDMW_DEBUG(
									logger,
									"com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter disposed an unknown handle (create and disposed at the same time)"
											+ aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, ++counter);
				result = aftnCsnsOfSystemDataWriter.dispose_w_timestamp(aData, aHandle,
						srcTimestamp.value);

				// Unregistering runs only after an OK or TIMEOUT dispose and reuses the dispose
				// timestamp; a TIMEOUT from the unregister is turned into OK below.
				if (result == 0
						|| result == 10)
				{
					result = aftnCsnsOfSystemDataWriter.unregister_instance_w_timestamp(
							aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e)
			{
				// An exception is logged and returned as 1 (ERROR).
				CommonDefs
						.COMW_PERFO_DEBUG_RDI(
								logger,
								"com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter dispose unknown handle "
										+ aHandle + " : " + handle);

				Logger
						.CDMW_DEBUG(
								logger,
								"com_calnevel_cfl_CPR_IOData_GGDCData_AftnCsnsOfSystemDataWriter dispose exception on handle "
										+ aHandle + " : " + handle);
				result = 1;
			}

			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);

		}
		else
		{
			// Exceptions are caught only in the logging branch; here they propagate to the caller.
			result = aftnCsnsOfSystemDataWriter.dispose(aData, aHandle);

			if (result == 0 || result == 10)
			{
				result = aftnCsnsOfSystemDataWriter.unregister_instance(aData, aHandle);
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
		// The method returns this code unless the writer swap below fails.
		result = aftnCsnsOfSystemDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_"
					+ domainId);
			// The maps are emptied only in this mode, because only this mode fills them.
			writeMap.clear();
			disposeMap.clear();
		}

		// After dispose_all_data the writer is deleted and fetched again. A DdsError is logged
		// and returned as 1 (ERROR), and the field keeps its old value. Otherwise the return
		// value is the dispose_all_data code.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try
		{
			// The writer with the same number is fetched again; if it throws DdsError, the old
			// writer stays in the field.
			aftnCsnsOfSystemDataWriter = (AftnCsnsOfSystemDataWriter) dcpsTopicData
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
	 * Resolves the handle for aData's key through the current writer; write and dispose use it for
	 * handle 0.
	 */
	public long lookupInstance(AftnCsnsOfSystem aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = 0L;
		result = aftnCsnsOfSystemDataWriter.lookup_instance(aData);
		return result;
	}

	/**
	 * The handle returned can be passed to write or dispose so that no lookup is needed.
	 */
	public long registerInstance(AftnCsnsOfSystem aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = 0L;
		result = aftnCsnsOfSystemDataWriter.register_instance(aData);
		return result;
	}

	public int unregisterInstance(AftnCsnsOfSystem aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = 11;
		res = aftnCsnsOfSystemDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	public int getKeyValue(AftnCsnsOfSystemHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = 11;
		res = aftnCsnsOfSystemDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Converts a DDS code to its name for logs; codes outside 0 to 11 give "UNKNOWN".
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
	 * Writes the function, topic_domain, handle, both counts and the timestamp's seconds and
	 * nanoseconds on one line; a count absent from its map shows as null.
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

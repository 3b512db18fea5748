/*
 * Wraps a typed DDS writer for MeteoData samples and adds two things to it: a one-time mastership
 * claim before the first write, dispose or disposeAll, and per-instance write and dispose
 * counters. The counters are kept and logged only when the PERFO_DEBUG_RDI level is enabled, and
 * in that mode samples are stamped with the participant's current time. write and dispose pass
 * straight through to the wrapped writer, and both report a TIMEOUT as OK. disposeAll wipes the
 * topic's data and swaps the wrapped writer for one fetched again under the same number, so every
 * later call goes to the replacement.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Meteo.MeteoData;
import com.calnevel.cfl.IOData.External.Meteo.MeteoDataDataWriter;
import com.calnevel.cfl.IOData.External.Meteo.MeteoDataHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter extends AbstractDataWriter {

	// Reference to the wrapped datawriter
	private MeteoDataDataWriter com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter;

	private DcpsTopicData dcpsTopicData;
	/**
	 * Index passed to dcpsTopicData both to delete this writer and to fetch its replacement.
	 */
	private int dataWriterNumber;

	// used to claim mastership only once
	private boolean claimMastershipDone;

	/**
	 * Counters keyed by instance handle, filled only in the timed debug branches of write and
	 * dispose and cleared by disposeAll in that mode.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	public com_calnevel_cfl_IOData_External_Meteo_MeteoDataCofDataWriter(Logger aLogger, int aDomainId, String aTypeName, String aTopicName,
			Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;

		// The cast requires aDataWriter to be a MeteoDataDataWriter; any other writer throws
		// ClassCastException here.
		this.com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter = (MeteoDataDataWriter) aDataWriter;
		claimMastershipDone = false;

		writeMap.clear();
		disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
	}

	public int write(final MeteoData aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = DDS.RETCODE_OK.value;

		// Runs before the first sample goes out, so the topic's mastership is claimed before any
		// data is published.
		claim_mastership_only_once();

		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// The same timestamp is sent with the sample and printed by logStat, so log lines can
			// be matched to the samples they describe.
			result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

			long handle = aHandle;
			// With a HANDLE_NIL argument the handle is looked up after the write, so the counters
			// are keyed by the instance's real handle.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}

			// A handle's first write sets its counts to 1 write and 0 disposes, so logStat prints
			// "1 0"; a third write to the same handle prints "3 0".
			if (false == writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle).intValue();
				writeMap.put(handle, ++counter);
			}

			String functionName = "write";
			this.logStat(functionName, handle, srcTimestamp.value);

		} else {
			result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.write(aData, aHandle);
		}

		// Callers never see TIMEOUT from this method; it is reported as OK.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	public int dispose(final MeteoData aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// Unlike write, the lookup here happens before the dispose, while the instance is
			// still registered.
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}

			// Exceptions here are logged and returned as ERROR.
			try {
				int counter = 0;
				// A known handle gets its dispose count raised by one. An unknown handle gets a
				// write count of 1 so the log line has no null; its first dispose then logs "1 1".
				if (true == disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle).intValue();
				} else {
					// handle disposed without having been written before
					Logger
							.CDMW_DEBUG(
									logger,
									"com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter disposed an unknown handle (create and disposed at the same time)"
											+ aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}

				// The count is raised before the middleware call, so it counts failed dispose
				// attempts as well.
				disposeMap.put(handle, ++counter);

				result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

				// The instance is unregistered only when the dispose returned OK or TIMEOUT, and
				// the result then becomes the unregister's code.
				if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
					result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.unregister_instance_w_timestamp(aData, aHandle,
							srcTimestamp.value);
				}
			} catch (Exception e) {
				CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,
						"com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter dispose exception on handle " + aHandle
						+ " : " + handle);
				// Any exception yields ERROR, but the statistics line below is still logged.
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			this.logStat(functionName, handle, srcTimestamp.value);

		} else {
			// Without the debug level no counters are touched and the calls take no explicit
			// timestamp.
			result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.dispose(aData, aHandle);

			if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
				result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.unregister_instance(aData, aHandle);
			}
		}

		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	/**
	 * Disposes every instance on the topic, then deletes this writer and fetches a replacement
	 * under the same number. The returned code is that of dispose_all_data, or ERROR when no
	 * replacement is had.
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int result;

		claim_mastership_only_once();

		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

		// This code is what the method returns unless fetching the replacement writer fails.
		result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.get_topic().dispose_all_data();

		if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
			writeMap.clear();
			disposeMap.clear();
		}

		// delete data writer, then get a new one
		dcpsTopicData.deleteDataWriter(dataWriterNumber);

		try {
			// The fetched writer must also be a MeteoDataDataWriter for this cast to succeed.
			com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter = (MeteoDataDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e1) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e1);
			result = DDS.RETCODE_ERROR.value;
		}

		return result;
	}

	/**
	 * Look up the instance handle of a sample
	 */
	public long lookupInstance(MeteoData aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		long result = DDS.HANDLE_NIL.value;
		// write and dispose call this when the caller passes HANDLE_NIL, to find the handle their
		// counters use.
		result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.lookup_instance(aData);
		return result;
	}

	/**
	 * Register an instance to the DDS middleware
	 */
	public long registerInstance(MeteoData aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.register_instance(aData);
		return result;
	}

	/**
	 * UnRegister an instance from the DDS middleware
	 */
	public int unregisterInstance(MeteoData aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	/**
	 * Get key fields on a given instance
	 */
	public int getKeyValue(MeteoDataHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = com_calnevel_cfl_IOData_External_Meteo_MeteoDataDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Return the string representation of the value from the DDS return codes : DDS.RETCODE_OK.value,
	 * DDS.RETCODE_ALREADY_DELETED.value, DDS.RETCODE_BAD_PARAMETER.value, DDS.RETCODE_ERROR.value,
	 * DDS.RETCODE_NOT_ENABLED.value, DDS.RETCODE_IMMUTABLE_POLICY.value,
	 * DDS.RETCODE_INCONSISTENT_POLICY.value, DDS.RETCODE_NO_DATA.value,
	 * DDS.RETCODE_OUT_OF_RESOURCES.value, DDS.RETCODE_PRECONDITION_NOT_MET.value,
	 * DDS.RETCODE_TIMEOUT.value, DDS.RETCODE_UNSUPPORTED.value For info, look for
	 * dds.idl
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
		// The switch sets the result on every path, so this initial value never reaches the
		// caller.
		String result = "";
		switch (aCode) {
			case DDS.RETCODE_OK.value:
				result = "OK";
				break;
			case DDS.RETCODE_ALREADY_DELETED.value:
				result = "ALREADY_DELETED";
				break;
			case DDS.RETCODE_BAD_PARAMETER.value:
				result = "BAD_PARAMETER";
				break;
			case DDS.RETCODE_ERROR.value:
				result = "ERROR";
				break;
			case DDS.RETCODE_NOT_ENABLED.value:
				result = "NOT_ENABLED";
				break;
			case DDS.RETCODE_UNSUPPORTED.value:
				result = "UNSUPPORTED";
				break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value:
				result = "IMMUTABLE_POLICY";
				break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value:
				result = "INCONSISTENT_POLICY";
				break;
			case DDS.RETCODE_NO_DATA.value:
				result = "NO_DATA";
				break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value:
				result = "OUT_OF_RESOURCES";
				break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value:
				result = "PRECONDITION_NOT_MET";
				break;
			case DDS.RETCODE_TIMEOUT.value:
				result = "TIMEOUT";
				break;
			// Any code not listed above, including vendor-specific codes, maps to "UNKNOWN".
			default:
				result = "UNKNOWN";
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}

	/**
	 * Emits one line in the form "CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
	 * <sec> <nanosec>".
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// Log the per-handle write/dispose counters with the source timestamp
		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "
				+ writeMap.get(Long.valueOf(aHandle)) + " " + disposeMap.get(Long.valueOf(aHandle)) + " " + aSrcTimestamp.sec + " "
				+ aSrcTimestamp.nanosec);
	}

	/**
	 * Both write and dispose call this, and every outcome is only logged, so a failed claim never
	 * changes their return codes.
	 */
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		if (!claimMastershipDone) {
			// The flag is set before the claim is tried, so a claim that fails or throws is never
			// retried for this writer.
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Calling claim_mastership " + this.topicName + "_" + this.domainId);

				result = dcpsTopicData.claim_mastership();

				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: claim_mastership called with success for topic " + this.topicName + "_"
							+ this.domainId);
				} else {
					Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Error in claim_mastership for topic " + this.topicName + "_" + this.domainId
							+ " error code: " + result);
				}
			} catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + this.topicName + "_" + this.domainId);
			}
		}
	}
}

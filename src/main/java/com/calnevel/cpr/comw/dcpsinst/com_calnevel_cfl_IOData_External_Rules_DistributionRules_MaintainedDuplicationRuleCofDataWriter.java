/*
 * Wraps a typed DDS data writer for MaintainedDuplicationRule samples, forwarding write, dispose,
 * lookup, register, unregister and key queries to it, and turning TIMEOUT results of write and
 * dispose into OK. Each write, dispose and disposeAll first runs claim_mastership_only_once, so
 * the mastership claim on the shared topic data happens on the first of these calls. When the
 * PERFO_DEBUG_RDI level is enabled, write and dispose use the participant's current time as source
 * timestamp and keep per-handle counters in writeMap and disposeMap, which logStat prints after
 * each call. disposeAll disposes all topic data, then replaces the writer with one fetched from
 * DcpsTopicData under the same number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleDataWriter;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.MaintainedDuplicationRuleHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter
		extends AbstractDataWriter {

	/**
	 * Typed view of the DataWriter given to the constructor; disposeAll replaces it with the
	 * writer fetched again from dcpsTopicData.
	 */
	private MaintainedDuplicationRuleDataWriter maintainedDuplicationRuleDataWriter;
	/**
	 * Per-instance-handle count of writes, kept only while PERFO_DEBUG_RDI is enabled.
	 */
	private Map<Long, Integer> writeMap;
	/**
	 * Per-handle count of disposes; a handle gets its entry here at the same moment it gets one in
	 * writeMap.
	 */
	private Map<Long, Integer> disposeMap;
	/**
	 * Set to true before the claim is attempted, so a claim that fails or throws is not tried
	 * again by this object.
	 */
	private boolean claimMastershipDone;
	private DcpsTopicData dcpsTopicData;
	/**
	 * Key under which dcpsTopicData deletes and fetches this writer again in disposeAll.
	 */
	private int dataWriterNumber;

	public com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleCofDataWriter(
			Logger aLogger, int aDomainId, String aTypeName,
			String aTopicName, Topic aTopic, DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		writeMap = new HashMap<Long, Integer>();
		disposeMap = new HashMap<Long, Integer>();
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;

		// The cast throws ClassCastException if the writer was created for another type.
		maintainedDuplicationRuleDataWriter = (MaintainedDuplicationRuleDataWriter) aDataWriter;
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	public int write(MaintainedDuplicationRule aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			maintainedDuplicationRuleDataWriter.get_publisher()
					.get_participant().get_current_time(srcTimestamp);
			result = maintainedDuplicationRuleDataWriter.write_w_timestamp(
					aData, aHandle, srcTimestamp.value);
			// With HANDLE_NIL the handle is looked up after the write, so the instance already
			// exists on the writer and its real handle is counted.
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
			// The first write of a handle creates both counters at 1 and 0; later writes only
			// increment the write count, so three writes of one key log "CDW_write
			// <topic>_<domain> <handle> 3 0 <sec> <nanosec>".
			if (!writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, ++counter);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			// The plain write keeps no counters and lets DDS supply the source timestamp.
			result = maintainedDuplicationRuleDataWriter.write(
					aData, aHandle);
		}
		// a timeout (10) is reported as success (0)
		if (result == DDS.RETCODE_TIMEOUT.value)
			result = DDS.RETCODE_OK.value;
		return result;
	}

	public int dispose(MaintainedDuplicationRule aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			maintainedDuplicationRuleDataWriter.get_publisher()
					.get_participant().get_current_time(srcTimestamp);

			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}

			// Any exception from the counters or the DDS calls is logged and swallowed, and the
			// method returns 1 (ERROR).
			try {
				int counter = 0;
				// A handle never written here ends this step with write count 1 and dispose count
				// 1, so logStat prints "1 1" for it.
				if (disposeMap.containsKey(handle))
					counter = disposeMap.get(handle);
				else {// unknown entry : create and dispose on the same step
					Logger
							.CDMW_DEBUG(
									logger,
									"com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter disposed an unknown handle (create and disposed at the same time)"
											+ aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				// Example: a handle written twice and never disposed goes from dispose count 0 to
				// 1, logged as "2 1".
				disposeMap.put(handle, ++counter);

				result = maintainedDuplicationRuleDataWriter
						.dispose_w_timestamp(aData, aHandle,
								srcTimestamp.value);
				// The instance is unregistered only after a dispose that returned OK or TIMEOUT;
				// any other dispose code is returned unchanged, and a TIMEOUT from either call
				// becomes OK at the end.
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
					result = maintainedDuplicationRuleDataWriter
							.unregister_instance_w_timestamp(
									aData, aHandle, srcTimestamp.value);
			} catch (Exception e) {
				result = DDS.RETCODE_ERROR.value;
				CommonDefs
						.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_MaintainedDuplicationRuleDataWriter dispose exception on handle " + aHandle + " : " + handle);
			}

			// The statistics line is logged even when the try block failed.
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = maintainedDuplicationRuleDataWriter.dispose(
					aData, aHandle);
			// Same dispose-then-unregister sequence as above, without timestamps or counters.
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
				result = maintainedDuplicationRuleDataWriter
						.unregister_instance(aData, aHandle);
		}
		if (result == DDS.RETCODE_TIMEOUT.value)
			result = DDS.RETCODE_OK.value;

		return result;
	}

	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		claim_mastership_only_once();
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// This code is what disposeAll returns unless fetching the writer again fails.
		int result = maintainedDuplicationRuleDataWriter.get_topic()
				.dispose_all_data();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// Counters are reset only when performance logging is on; otherwise the maps keep
			// their earlier contents.
			writeMap.clear();
			disposeMap.clear();
		}
		
		// The writer under the same number is deleted and fetched again. A DdsError from the fetch
		// is logged and ERROR (1) is returned.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			this.maintainedDuplicationRuleDataWriter = (MaintainedDuplicationRuleDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			result = DDS.RETCODE_ERROR.value;
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		}

		return result;
	}

	/**
	 * Returns the writer's handle for the key in aData; write and dispose use it to resolve
	 * HANDLE_NIL.
	 */
	public long lookupInstance(MaintainedDuplicationRule aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = maintainedDuplicationRuleDataWriter
				.lookup_instance(aData);
		return result;
	}

	public long registerInstance(MaintainedDuplicationRule aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = maintainedDuplicationRuleDataWriter
				.register_instance(aData);
		return result;
	}

	public int unregisterInstance(MaintainedDuplicationRule aData,
			long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res = maintainedDuplicationRuleDataWriter.unregister_instance(
				aData, aHandle);
		return res;
	}

	/**
	 * Fills the holder with the key fields of the instance behind aHandle and returns the DDS code
	 * of that call.
	 */
	public int getKeyValue(MaintainedDuplicationRuleHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res = maintainedDuplicationRuleDataWriter.get_key_value(aData,
				aHandle);
		return res;
	}

	/**
	 * Maps each listed DDS return code to its constant name and any other value to "UNKNOWN".
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

		String result = "";
		switch (aCode) {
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
	 * One line per call: function, topic_domain, handle, write count, dispose count, then seconds
	 * and nanoseconds of the source timestamp; a handle missing from the maps prints null counts.
	 */
	private void logStat(String aFunctionName, long aHandle,
			Time_t aSrcTimestamp) {
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle
				+ " " + writeMap.get(aHandle) + " "
				+ disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " "
				+ aSrcTimestamp.nanosec );
	}

	/**
	 * Claims mastership through dcpsTopicData at most once per writer object; the outcome or a
	 * DdsError is only logged and never reaches the caller.
	 */
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;
		if (!claimMastershipDone) {
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = this.dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value)
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				else
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId +" error code: " + result);
			} catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}

}

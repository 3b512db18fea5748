package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageDataWriter;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Class wrapping a DDS::DataWriter.
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataWriter extends AbstractDataWriter {

	/**
	 * Class DcpsTopicData allowing to link a DataWriter to its number in this topic.
	 */
	private DcpsTopicData dcpsTopicData;

	/**
	 * DataWriter for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage
	 */
	private FDOMessageDataWriter fdoMessageDataWriter;

	/**
	 * Index of this writer inside dcpsTopicData; disposeAll uses it to delete the writer and fetch
	 * it again.
	 */
	private int dataWriterNumber;
	/**
	 * Set on the first write, dispose or disposeAll, whether or not the claim then succeeds.
	 */
	private boolean claimMastershipDone;

	/**
	 * Map containing the number of write operation by instance (handle).
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	/**
	 * Map containing the number of dispose operation by instance (handle).
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	/**
	 * Constructor
	 * 
	 * @param aLogger
	 * @param aDomainId
	 * @param aTypeName
	 * @param aTopicName
	 * @param aTopic
	 * @param aDataWriter
	 * @param aDcpsTopicData
	 * @param aDataWriterNumber
	 */
	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataWriter(Logger aLogger, int aDomainId,
	        String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter,
	        DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// The constructor requires aDataWriter to be an FDOMessageDataWriter, otherwise this cast
		// throws ClassCastException.
		fdoMessageDataWriter = (FDOMessageDataWriter) aDataWriter;
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	/**
	 * Calls DataWriter::write operation for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage.
	 * 
	 * @param aData
	 *            The sample to write.
	 * @param aHandle
	 *            The handle of the instance which store must be updated.
	 * 
	 * @return The return status.
	 */
	public int write(FDOMessage aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		// Claim mastership if not already done
		claim_mastership_only_once();

		/** Measuring performance when COMW_PERFO debug level activated. */
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			fdoMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// The timestamp is read from the participant first, so DDS and logStat get the same
			// source time.
			result = fdoMessageDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

			// Getting of the handle is done by lookup_instance if write with
			// handle = 0, or put in the map
			long handle = aHandle;
			// A handle of 0 is resolved after the write, when the instance is known to the writer,
			// so the counters are keyed by a real handle.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}

			// The first write for a handle also seeds disposeMap with 0, so logStat prints 0
			// rather than null.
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
			// Without perf logging the counters are not kept, so they only count operations done
			// while that level was enabled.
			result = fdoMessageDataWriter.write(aData, aHandle);
		}

		// A timeout is reported as success
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}

		return result;
	}

	/**
	 * Calls DataWriter::dispose operation for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage, then unregisters
	 * the instance when the dispose succeeded or timed out.
	 * 
	 * @param aData
	 *            The sample to dispose.
	 * @param aHandle
	 *            The handle of the instance which must be disposed.
	 * @return The return status.
	 */
	public int dispose(FDOMessage aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		// Claim mastership if not already done
		claim_mastership_only_once();

		/** Measuring performance when COMW_PERFO debug level activated. */
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			fdoMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			long handle = aHandle;
			// Getting of the handle is done by lookup_instance if dispose with
			// handle = 0, or from disposeMap
			if (DDS.HANDLE_NIL.value == aHandle) {
				// The handle must be resolved before dispose and unregister, because afterwards
				// the instance may no longer be found.
				handle = lookupInstance(aData);
			}

			try {
				int counter = 0;
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
					// An unknown handle gets a write count of 1, so the logged line still shows
					// one write for this dispose.
					Logger.CDMW_DEBUG(logger,
					        "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageDataWriter disposed an unknown handle "
					                + "(create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				// The dispose is counted before the DDS call, so it is counted even when the call
				// fails.
				disposeMap.put(handle, ++counter);

				// DDS receives the caller's aHandle, not the resolved handle; the resolved one
				// only keys the statistics.
				result = fdoMessageDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

				// Unregister only follows OK or TIMEOUT, and its code then replaces the dispose
				// result.
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
					result = fdoMessageDataWriter.unregister_instance_w_timestamp(aData, aHandle,
					        srcTimestamp.value);
				}
			} catch (Exception e) {
				// An exception is logged and reported as ERROR.
				result = DDS.RETCODE_ERROR.value;
				CommonDefs.COMW_PERFO_DEBUG_RDI(
				        logger,
				        "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageDataWriter dispose unknown handle "
				                + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger,
				        "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageDataWriter dispose exception on handle "
				                + aHandle + " : " + handle);
			}

			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);

		} else {
			result = fdoMessageDataWriter.dispose(aData, aHandle);

			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
				result = fdoMessageDataWriter.unregister_instance(aData, aHandle);
			}

		}

		// A timeout is reported as success
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}

		return result;
	}

	// The disposeAll function apply to all DCPS instances within this topic.
	/**
	 * Calls Topic::dispose_all_data operation for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage. Delete the dataWriter.
	 * 
	 * @return The return status.
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		// Claim mastership if not already done
		claim_mastership_only_once();
		
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// dispose_all_data acts on the whole topic, so it covers instances written by other
		// writers too.
		int result = fdoMessageDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// Do the count of handle space
			writeMap.clear();
			disposeMap.clear();
		}

		dcpsTopicData.deleteDataWriter(dataWriterNumber);

		// Refresh the fdoMessageDataWriter member after the data writer was deleted.
		try {
			// If getDataWriter throws, the reference to the deleted writer is kept and the error
			// is logged and reported as ERROR.
			fdoMessageDataWriter = (FDOMessageDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}

		// The result is the dispose_all_data code, or ERROR if no new writer was had.
		return result;
	}

	/**
	 * Calls DataWriter::lookup_instance operation for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage.
	 * 
	 * @param aData
	 *            The sample to lookup.
	 * @return The handle if the instance exists.
	 */
	public long lookupInstance(FDOMessage aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;

		result = fdoMessageDataWriter.lookup_instance(aData);

		return result;
	}

	/**
	 * Calls DataWriter::register_instance operation for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage.
	 * 
	 * @param aData
	 *            The sample to register.
	 * @return The handle of the registered instance.
	 */
	public long registerInstance(FDOMessage aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;

		result = fdoMessageDataWriter.register_instance(aData);

		return result;
	}

	/**
	 * Calls DataWriter::unregister_instance operation for com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage.
	 */
	public int unregisterInstance(FDOMessage aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		// 11 is NO_DATA in returnCodeToString; it is always replaced by the DDS result.
		int res = DDS.RETCODE_NO_DATA.value;

		res = fdoMessageDataWriter.unregister_instance(aData, aHandle);

		return res;
	}

	/**
	 * Method getKeyValue Get the content of keys of the instance defined by aHandle and stored it into aData by calling DataWriter::get_key_value
	 * of FDOMessage IDL type.
	 * 
	 * @param aData
	 *            The place where key is stored, if the instance exists in DDS.
	 * @param aHandle
	 *            The handle of instance
	 * @return ReturnCode_t ReturnCode_t.NO_DATA if instance is not present ReturnCode_t.OK otherwise
	 */
	public int getKeyValue(FDOMessageHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;

		res = fdoMessageDataWriter.get_key_value(aData, aHandle);

		return res;
	}

	/**
	 * Codes 0 to 11 match the DDS ReturnCode_t order; any other value gives "UNKNOWN".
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
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	/**
	 * Log statistics when COMW_PERFO debug level is activated. Format is the following:<br>
	 * <code>CDW_functionName <topicName_DomainId> <handle> <numberOfWrite> <numberOfDispose> <sec part of the source timestamp> <nanosec part of source timestamp></code><br>
	 * <br>
	 * Example:<br>
	 * CDW_write Ses_11 65536 19 2 1219221033 0<br>
	 * CDW_dispose Ses_11 65536 19 2 1219221033 0
	 * 
	 * @param aFunctionName
	 *            The name of the function that logs statistics (write, dispose...).
	 * @param aHandle
	 *            The handle of the DDS instance to which the operation is done.
	 * @param aSrcTimestamp
	 *            The timestamp calculated when write is done.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// write and dispose insert the handle into both maps before calling this, so neither map
		// lookup yields null here.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId
		        + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " "
		        + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}

	/**
	 * just claim mastership for the first write or dispose on the data writer, if not claimed.
	 */
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		// Claim mastership if not already done
		if (!claimMastershipDone) {
			// The flag is set before the call, so a claim that fails or throws is never retried on
			// this writer.
			claimMastershipDone = true;
			// Calling claim_mastership operation
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger,
					        "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic "
					        + topicName + "_" + domainId + " error code: " + result);
				}
			} catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic "
				        + topicName + "_" + domainId);
			}
		}
	}
}

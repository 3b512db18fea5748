package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.TechSup.SupervisedObject;
import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectDataWriter;
import com.calnevel.cfl.IOData.External.TechSup.SupervisedObjectHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed writer for SupervisedObject samples. While PERFO_DEBUG_RDI logging is enabled, each write
 * and dispose is stamped with the participant's current time and counted per instance handle for
 * the statistics lines. Otherwise the plain DDS calls are used.
 */
public class com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataWriter extends
		AbstractDataWriter {

	private DcpsTopicData dcpsTopicData;

	private SupervisedObjectDataWriter supervisedObjectDataWriter;

	private int dataWriterNumber;

	private boolean claimMastershipDone;

	/**
	 * Writes per instance handle. It is updated only while PERFO_DEBUG_RDI is enabled and is
	 * cleared by disposeAll.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

	/**
	 * Disposes per instance handle. The first write of a handle stores 0 here, so logStat prints
	 * "1 0" rather than "1 null".
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	/**
	 * Constructor
	 * 
	 * @param aLogger
	 *            the logger for this object
	 * @param aDomainId
	 *            the domain Id.
	 * @param aTypeName
	 *            the type name of the topic
	 * @param aTopicName
	 *            the name of the topic
	 * @param aTopic
	 *            the DDS Topic
	 * @param aDataWriter
	 *            the underlying DDS data writer
	 * @param aDcpsTopicData
	 *            the topic data owning the data writer
	 * @param aDataWriterNumber
	 *            the number of the data writer in the topic data
	 * 
	 */
	public com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataWriter(
			Logger aLogger, int aDomainId, String aTypeName,
			String aTopicName, Topic aTopic, DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// The given DDS writer must be a SupervisedObjectDataWriter, or this cast throws
		// ClassCastException.
		supervisedObjectDataWriter = (SupervisedObjectDataWriter) aDataWriter;
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	} // ** end of com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataWriter
	// constructor

	/**
	 * Write a topic instance
	 * 
	 * @param aData
	 *            the topic instance to write
	 * @param aHandle
	 *            the instance handle of the topic instance to write
	 * @return the return code of DDS write operation (0 if OK)
	 */
	public int write(SupervisedObject aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;
		// Mastership is claimed by whichever of write, dispose or disposeAll runs first on this
		// object. Later calls skip it.
		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			supervisedObjectDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);

			// The same timestamp goes with the sample and into logStat, so the log line can be
			// matched to the sample.
			result = supervisedObjectDataWriter.write_w_timestamp(aData,
					new Long(aHandle).longValue(), srcTimestamp.value);
			long handle = aHandle;
			// A zero handle lets DDS find the instance from the key fields. The real handle is
			// looked up so that such writes don't all count under key 0.
			if (DDS.HANDLE_NIL.value == aHandle)
				handle = this.lookupInstance(aData);

			if (!writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, counter + 1);

			}
			String functionName = "write";
			this.logStat(functionName, handle, srcTimestamp.value);
		}

		else {
			result = supervisedObjectDataWriter.write(aData, aHandle);
		}
		// A timeout is reported to the caller as success (0).
		if (result == DDS.RETCODE_TIMEOUT.value)
			result = DDS.RETCODE_OK.value;

		return result;
	}

	/**
	 * Dispose a topic instance
	 * 
	 * @param aData
	 *            the topic instance to dispose
	 * @return the return code of DDS write operation (0 if OK)
	 */
	public int dispose(SupervisedObject aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			supervisedObjectDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);

			// If the handle given is nil, look up the real handle
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle)
				handle = this.lookupInstance(aData);

			try {
				int counter = 0;
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				}
				else {
					// This handle was disposed without an earlier write through this object. It is
					// counted as one write so that its counts read "1 1".
					Logger
							.CDMW_DEBUG(
									logger,
									"com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectDataWriter disposed an unknown handle (create and disposed at the same time)"
											+ aHandle + " : " + handle);

					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, counter + 1);

				result = supervisedObjectDataWriter.dispose_w_timestamp(aData,
						aHandle, srcTimestamp.value);
				// The instance is unregistered only after the dispose succeeded or timed out. The
				// unregister uses the same timestamp.
				if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
					result = supervisedObjectDataWriter
							.unregister_instance_w_timestamp(aData, aHandle,
									srcTimestamp.value);
				}
			}
			catch (Exception e) {
				// Exceptions from the counters or the DDS calls are logged and returned as ERROR.
				result = DDS.RETCODE_ERROR.value;
				CommonDefs
						.COMW_PERFO_DEBUG_RDI(
								logger,
								"com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectDataWriter dispose unknown handle "
										+ aHandle + " : " + handle);
				Logger
						.CDMW_DEBUG(
								logger,
								"com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectDataWriter dispose exception on handle "
										+ aHandle + " : " + handle);
			}
			String functionName = "dispose";
			this.logStat(functionName, handle, srcTimestamp.value);
		}

		else {
			// Without statistics, dispose and unregister use the writer's own timestamps.
			result = supervisedObjectDataWriter.dispose(aData, aHandle);
			if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
				result = supervisedObjectDataWriter.unregister_instance(aData,
						aHandle);
			}
		}
		if (result == DDS.RETCODE_TIMEOUT.value)
			result = DDS.RETCODE_OK.value;
		return result;
	}

	/**
	 * Dispose all topic instance of the topic
	 * 
	 * @return the return code of DDS write operation (0 if OK)
	 */
	public int disposeAll() {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		claim_mastership_only_once();
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// The disposal goes through the topic rather than this writer. Its return code is what
		// this method returns, unless the writer below cannot be had again (then ERROR).
		int result = supervisedObjectDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "
					+ topicName + "_" + domainId);

			writeMap.clear();
			disposeMap.clear();
		}

		// Delete the data writer and get a fresh one
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		// The replacement writer comes from the same slot number in dcpsTopicData. A DdsError here
		// is logged and returned as ERROR.
		try {
			supervisedObjectDataWriter = (SupervisedObjectDataWriter) dcpsTopicData
					.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		return result;
	}

	/**
	 * Lookup an instance corresponding to the keys of aData
	 * 
	 * @param aData
	 *            the topic instance to lookup
	 * @return the handle of the topic instance (non-nil if OK)
	 */
	public long lookupInstance(SupervisedObject aData) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		result = supervisedObjectDataWriter.lookup_instance(aData);

		return result;
	}

	/**
	 * Register a topic instance
	 * 
	 * @param aData
	 *            the topic instance to register
	 * @return the handle of the registered instance (non-nil if OK)
	 */
	public long registerInstance(SupervisedObject aData) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		result = supervisedObjectDataWriter.register_instance(aData);

		return result;
	}

	/**
	 * Unregister a topic instance
	 * 
	 * @param aData
	 *            the topic instance to unregister
	 * @param aHandle
	 *            the instance handle of the topic instance to unregister
	 * @return the return code of the DDS unregister operation (0 if OK)
	 */
	public int unregisterInstance(SupervisedObject aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = supervisedObjectDataWriter.unregister_instance(aData, aHandle);

		return res;
	}

	/**
	 * Get keyfields value for a given handle
	 * 
	 * @param aData
	 *            a holder on a topic instance that will get values of key
	 *            fields
	 * @param aHandle
	 *            the handle of the instance for which key fields are requested
	 * @return the return code of the DDS get_key_value operation (0 if OK)
	 */
	public int getKeyValue(SupervisedObjectHolder aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = supervisedObjectDataWriter.get_key_value(aData, aHandle);

		return res;
	}

	/**
	 * Get string representation of DDS return codes.
	 * 
	 * @param aCode
	 *            a DDS return code
	 * @return String of the return code as staring name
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
	 * Log statistics
	 * 
	 * @param aFunctionName
	 *            the function name that triggers logStat
	 * @param aHandle
	 *            the handle of the topic instance that triggers logStat
	 * @param aSrcTimestamp
	 *            the source timestamp
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

		// Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>. For example, a third write of handle 42 on topic T in domain 0 gives
		// "CDW_write T_0 42 3 0 <sec> <nanosec>".
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " "
				+ topicName + "_" + domainId + " " + aHandle + " "
				+ writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " "
				+ aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);

	}

	/**
	 * The flag is set before the call, so a failing or throwing claim is never retried. The
	 * outcome is only logged.
	 */
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;
		// Do claim_mastership only if it was not done yet
		if (!claimMastershipDone) {
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger,
							"Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger,
							"Java: Error in claim_mastership for topic " + topicName + "_" + domainId +
							" error code: " + result);
				}
			}
			catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger,
						"Java: Exception in claim_mastership for topic " + topicName + "_" + domainId );
			}
		}
	}

} // ** end of class
	// com_calnevel_cfl_IOData_External_TechSup_SupervisedObjectCofDataWriter

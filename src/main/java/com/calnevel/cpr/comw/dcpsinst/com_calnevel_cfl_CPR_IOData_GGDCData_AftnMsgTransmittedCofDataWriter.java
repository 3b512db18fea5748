package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmittedHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * The DataWriter used to publish messages of type com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgTransmitted
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataWriter extends AbstractDataWriter {

	/*	
	 *@param aLogger : logger of the class 
	 *@param aDomainId : domain id of the application
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedCofDataWriter(	Logger aLogger, int aDomainId, String aTypeName, 
																					String aTopicName, Topic aTopic,
																					DataWriter aDataWriter, DcpsTopicData aDcpsTopicData,
																					int aDataWriterNumber) {
		// Throws ClassCastException here if aDataWriter is not an AftnMsgTransmittedDataWriter.
		super (aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		typedDataWriter = (AftnMsgTransmittedDataWriter) aDataWriter;
		// Mastership is not claimed at construction; the first write, dispose or disposeAll claims
		// it.
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	/*
	 *@param aData : data to be written
	 *@param aHandle : instance handle representing the instance to write
	 *@return the DDS return code
	 */
	public int write (AftnMsgTransmitted aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		// if needed, claim mastership for the Topic
		claim_mastership_only_once();

		// The timestamped path runs only when PERFO_DEBUG_RDI is enabled, so the time sent with
		// the sample is the same one printed by logStat.
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {		

			Time_tHolder srcTimestamp = new Time_tHolder();
			typedDataWriter.get_publisher().get_participant().get_current_time( srcTimestamp );
			
			result = typedDataWriter.write_w_timestamp (aData, aHandle, srcTimestamp.value);

			long handle=aHandle;
			// A handle of 0 is looked up only after the write, because the write has registered
			// the instance by then. Counters are then keyed by the real handle.
			if ( DDS.HANDLE_NIL.value == aHandle ) {
				handle = lookupInstance(aData);
			} 
			
			// The first write for a handle also creates its dispose counter at 0, so logStat never
			// prints null for either count.
			if ( ! writeMap.containsKey(handle) ) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle).intValue();
				writeMap.put(handle, counter + 1);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else {
			// Without PERFO_DEBUG_RDI the counters are not updated.
			result = typedDataWriter.write(aData, aHandle);
		}

		// TIMEOUT is not treated as an error
		if (result==DDS.RETCODE_TIMEOUT.value)
			result=DDS.RETCODE_OK.value;

		return result;
	}

	/*
	 *@param aData : data to be disposed
	 *@param aHandle : instance handle representing the instance to dispose
	 *@return the DDS return code
	 */
	public int dispose ( AftnMsgTransmitted aData, long aHandle ) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		// if needed, claim mastership for the Topic
		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {		

			Time_tHolder srcTimestamp = new Time_tHolder();
			typedDataWriter.get_publisher().get_participant().get_current_time( srcTimestamp );

			// The lookup happens before dispose and unregister, while the instance is still known
			// to the writer.
			long handle=aHandle;
			if ( DDS.HANDLE_NIL.value == aHandle ) {
				handle = lookupInstance(aData);
			}

			try {
				int counter = 0;
				if ( disposeMap.containsKey(handle) ) {
					counter = disposeMap.get(handle).intValue();
				} else {
					// The handle was never written through this object, so its write count is set
					// to 1 to keep both counters present for logStat.
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, counter + 1);

				// aHandle, not the looked-up handle, is passed to DDS, so a 0 handle is still
				// resolved from the key in aData.
				result = typedDataWriter.dispose_w_timestamp (aData, aHandle, srcTimestamp.value);

				// After a successful dispose, result is overwritten by the unregister code, so a
				// returned error may come from either call.
				if  ((result == DDS.RETCODE_OK.value) || (result==DDS.RETCODE_TIMEOUT.value)) {
					// unregister only if dispose OK or TIMEOUT
					result = typedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e) {
				// Any exception is logged and reported as an error. Statistics are logged
				// afterwards either way.
				result = DDS.RETCODE_ERROR.value;
				CommonDefs.COMW_PERFO_DEBUG_RDI(
						logger, 
						"com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgTransmittedDataWriter dispose exception on handle " + aHandle + " : " + handle);
			}
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else {
			result = typedDataWriter.dispose(aData, aHandle);
			if ((result == DDS.RETCODE_OK.value) || (result==DDS.RETCODE_TIMEOUT.value)) {
				// unregister only if dispose OK or TIMEOUT
				result = typedDataWriter.unregister_instance(aData, aHandle);
			}
		}
	
		// TIMEOUT is not treated as an error
		if (result==DDS.RETCODE_TIMEOUT.value) {
			result=DDS.RETCODE_OK.value;
		}		

		return result;
	}


	/**
	 * Calls dispose_all_data() on the Topic, claiming mastership first if not yet done,
	 * then replaces the DataWriter with a new one.
	 */	
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// if needed, claim mastership for the Topic
		claim_mastership_only_once();

		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// dispose_all_data acts on the whole topic, not only on instances written here. Its code
		// is what this method returns, unless the new DataWriter below cannot be had.
		int result = typedDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// Counters are reset only when the debug level is enabled at this moment.
			writeMap.clear();
			disposeMap.clear();
		}

		// In case of disposeAll, we need to use a new DataWriter
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			typedDataWriter = (AftnMsgTransmittedDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e) {
			// On DdsError the exception is logged, typedDataWriter is not reassigned, and an
			// error is returned.
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}

	/**
	 * Lookup for an existing instance
	 * return the instance id found
	 * return DDS::HANDLE_NIL if none
	 * @param aData instance to lookup
	 */
	public long lookupInstance ( AftnMsgTransmitted aData ) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result=DDS.HANDLE_NIL.value;
		// NOTE : typedDataWriter is of class AftnMsgTransmittedDataWriter;
		result = typedDataWriter.lookup_instance(aData);
		return result;
	}

	/*
	 * Registers an instance
	 *@param aData : instance to register
	 *@return the instance handle
	 */
	public long registerInstance ( AftnMsgTransmitted aData ) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result=DDS.HANDLE_NIL.value;
		// NOTE : typedDataWriter is of class AftnMsgTransmittedDataWriter;
		result = typedDataWriter.register_instance(aData);
		return result;
	}

	/*
	 *@param aData : instance to unregister
	 *@param aHandle : instance handle representing the instance to unregister
	 *@return the DDS return code
	 */
	public int unregisterInstance ( AftnMsgTransmitted aData, long aHandle ) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		// NOTE : typedDataWriter is of class AftnMsgTransmittedDataWriter;
		res = typedDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	/**
	 * Fills the holder with the key values of the instance.
	 * @param aData holder to fill
	 * @param aHandle instance handle
	 * @return the DDS return code
	 */
	public int getKeyValue ( AftnMsgTransmittedHolder aData, long aHandle ) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		// NOTE : typedDataWriter is of class AftnMsgTransmittedDataWriter;
		res = typedDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Returns a String describing a return code
	 * @param aCode The return code
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		String result="";
		// Codes not listed below map to "UNKNOWN".
		switch (aCode) {
		case DDS.RETCODE_OK.value               : 
			result = "OK";
		break;
		case DDS.RETCODE_ERROR.value            : 
			result = "ERROR";
		break;
		case DDS.RETCODE_UNSUPPORTED.value      : 
			result = "UNSUPPORTED";
		break;
		case DDS.RETCODE_BAD_PARAMETER.value    : 
			result = "BAD_PARAMETER";
		break;
		case DDS.RETCODE_PRECONDITION_NOT_MET.value:
			result = "PRECONDITION_NOT_MET";
		break;
		case DDS.RETCODE_OUT_OF_RESOURCES.value : 
			result = "OUT_OF_RESOURCES";
		break;
		case DDS.RETCODE_NOT_ENABLED.value      : 
			result = "NOT_ENABLED";
		break;
		case DDS.RETCODE_IMMUTABLE_POLICY.value : 
			result = "IMMUTABLE_POLICY";
		break;
		case DDS.RETCODE_INCONSISTENT_POLICY.value: 
			result = "INCONSISTENT_POLICY";
		break;
		case DDS.RETCODE_ALREADY_DELETED.value  : 
			result = "ALREADY_DELETED";
		break;
		case DDS.RETCODE_TIMEOUT.value          : 
			result = "TIMEOUT";
		break;
		case DDS.RETCODE_NO_DATA.value          : 
			result = "NO_DATA";
		break;
		default                              	: 
			result = "UNKNOWN";
		break;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	/*
	 * Log statistics
	 * @param aFunctionName
	 * @param aHandle
	 * @param aSrcTimestamp
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// Example line for topic T, domain 0, handle 42 after 3 writes and no dispose, with a
		// timestamp of 12 s 500 ns: "CDW_write T_0 42 3 0 12 500".
		CommonDefs.COMW_PERFO_DEBUG_RDI(
				logger, 
				"CDW_" + aFunctionName + " " +
				topicName + "_" + domainId + " " +
				aHandle + " " +
				writeMap.get(aHandle) + " " +
				disposeMap.get(aHandle) + " " +
				aSrcTimestamp.sec + " " +
				aSrcTimestamp.nanosec);
	}

	/*
	 * Claim mastership only once: at the first write, dispose or dispose_all
	 */
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result=DDS.RETCODE_OK.value;
		if (!claimMastershipDone) {
			// The flag is set before the call, so a claim that fails or throws is never retried by
			// this writer. Its result is only logged, never returned.
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
				}
			} catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}
	
	/*
	 * Performance test: 
	 * this map contains as key the instance handle and as value the numbers of "write"   method called for that handle
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

	/*
	 * Performance test: 
	 * this map contains as key the instance handle and as value the numbers of "dispose" method called for that handle
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();


	private AftnMsgTransmittedDataWriter typedDataWriter ;

	/*
	 * The number of this dataWriter in dcpsTopicData
	 */
	private int dataWriterNumber;

	/*
	 * Contains a reference to the dcpsTopicData object in DcpsTopicData.
	 */
	private DcpsTopicData dcpsTopicData;

	/*
	 * This variable indicates if a writer has already done the claim_mastership
	 */
	private boolean claimMastershipDone;

}

/*
 * Wraps a typed DDS writer for OnlineStrategicConstraintStatus so that callers write, dispose,
 * look up, register and unregister instances through one object built from a generic writer and a
 * DcpsTopicData. Each call to write, dispose or disposeAll first runs claim_mastership_only_once,
 * so the topic's mastership is claimed on the first of these calls. When PERFO_DEBUG_RDI logging
 * is enabled, write and dispose stamp each sample with the participant's current time, keep
 * per-handle write and dispose counts in two maps, and log a stats line through logStat; otherwise
 * they call the plain DDS operations. disposeAll clears those maps and swaps in a freshly fetched
 * writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatus;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusDataWriter;
import com.calnevel.cfl.IOData.External.Airspace.Navigation.OnlineStrategicConstraintStatusHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter extends AbstractDataWriter {

	/**
	 * Used to claim mastership, and by disposeAll to delete the writer and fetch it again.
	 */
	private DcpsTopicData dcpsTopicData;
	/**
	 * Typed view of the writer. It is cast once in the constructor and replaced in disposeAll, so
	 * every later operation uses whichever writer is current.
	 */
	private OnlineStrategicConstraintStatusDataWriter com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter;
	/**
	 * Number under which disposeAll deletes and re-fetches the writer.
	 */
	private int dataWriterNumber;
	/**
	 * Becomes true just before the first claim attempt, so a claim that fails is not tried again.
	 */
	private boolean claimMastershipDone;
	
	/**
	 * Number of writes per instance handle, updated only while PERFO_DEBUG_RDI is enabled and
	 * printed by logStat.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	/**
	 * Number of disposes per handle. A handle's entry is created with 0 on its first write, so
	 * both maps hold the same handles.
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
	
	// Class constructor.
	public com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusCofDataWriter(Logger aLogger, int aDomainId, String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// The cast throws ClassCastException if the given writer is not an
		// OnlineStrategicConstraintStatusDataWriter.
		com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter = (OnlineStrategicConstraintStatusDataWriter)aDataWriter;
		claimMastershipDone=false;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	// Write an instance of data.
	public int write(OnlineStrategicConstraintStatus aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();
		if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The participant's clock gives the source timestamp, so the time sent with the sample
			// is the same one printed in the stats line.
			com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			
			result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			
			long handle=aHandle;
			// A nil handle lets DDS find the instance from the key fields. The handle is looked up
			// here so the counters and the log line use the real instance handle.
			if ( DDS.HANDLE_NIL.value==aHandle ) {
				handle = lookupInstance(aData);
			}
			// On the first write of a handle, the counts start at write 1 and dispose 0. Otherwise
			// the write count goes up by one: for example, the third write of handle 7 leaves
			// writeMap at 7→3.
			if ( ! writeMap.containsKey(handle) ) {
					writeMap.put(handle, 1);
					disposeMap.put(handle, 0);
			}
			else {
					int counter =  writeMap.get(handle);
					writeMap.put(handle, ++counter);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else {
			// Without the debug level, DDS picks the timestamp and no counters change.
			result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.write(aData, aHandle);
		}
		// a timeout is reported as success
		if ( result == DDS.RETCODE_TIMEOUT.value ) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	// Remove an instance of data.
	public int dispose(OnlineStrategicConstraintStatus aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();
		if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// The nil handle is resolved the same way as in write, but only for the counters and
			// the log; the DDS calls below still pass aHandle.
			long handle=aHandle;
			if ( DDS.HANDLE_NIL.value==aHandle ) {
				handle = lookupInstance(aData);
			}
			
			try {
				int counter = 0;
				// The dispose count goes up before the DDS call, so a dispose that fails is still
				// counted. For example, a handle written twice and then disposed logs writes 2,
				// disposes 1. A handle never written gets writes 1 and disposes 1.
				if ( disposeMap.containsKey(handle) ) {
					counter = disposeMap.get(handle);
				}
				else {
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, ++counter);
				result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// The instance is unregistered only after a dispose that returned OK or TIMEOUT.
				// Any other code is returned as is, and the instance stays registered.
				if (   result == DDS.RETCODE_OK.value
			    	|| result == DDS.RETCODE_TIMEOUT.value ) {
					result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e) {
				// Exceptions here are logged and reported as ERROR. The stats line is still
				// written.
				result = DDS.RETCODE_ERROR.value;
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter dispose exception on handle " + aHandle + " : " + handle);				
			}
			String functionName = "dispose";
			// Runs after the try block, so the stats line is logged even when the dispose threw.
			logStat(functionName, handle, srcTimestamp.value);
		}
		else {
			result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.dispose(aData, aHandle);
			// Same dispose-then-unregister order as the timestamped path, with DDS choosing the
			// time.
			if (   result == DDS.RETCODE_OK.value
			    || result == DDS.RETCODE_TIMEOUT.value ) {
				result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.unregister_instance(aData, aHandle);
			}
		}
		
		// a timeout is reported as success
		if ( result == DDS.RETCODE_TIMEOUT.value ) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	// Disposes all data of the topic and recreates the data writer.
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		claim_mastership_only_once();
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// The returned code is this topic-wide dispose result, or ERROR if recreating the writer
		// below fails.
		int result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.get_topic().dispose_all_data();
		if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// The counters restart from empty after a topic-wide dispose, but only while the debug
			// level is enabled.
			writeMap.clear();
			disposeMap.clear();
		}
		// The writer is deleted and fetched again under the same number. If getDataWriter throws
		// DdsError, it is logged, the field is left unchanged and ERROR is returned.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter = (OnlineStrategicConstraintStatusDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch(DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		return result;
	}

	// lookupInstance of data.
	public long lookupInstance(OnlineStrategicConstraintStatus aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		// The value is whatever lookup_instance returns; write and dispose use it to resolve nil
		// handles.
		result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.lookup_instance(aData);
		return result;
	}

	// registerInstance data.
	public long registerInstance(OnlineStrategicConstraintStatus aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		// This does not claim mastership or touch the counters.
		result = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.register_instance(aData);
		return result;
	}

	// unregisterInstance of data.
	public int unregisterInstance(OnlineStrategicConstraintStatus aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		// This unregisters without disposing, and without the mastership claim that write and
		// dispose make.
		res = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	// getKeyValue of data.
	public int getKeyValue(OnlineStrategicConstraintStatusHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		// Fills the holder with the key of the instance behind aHandle; the return code comes
		// straight from DDS.
		res = com_calnevel_cfl_IOData_External_Airspace_Navigation_OnlineStrategicConstraintStatusDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	// to print the DDS return codes
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
		String result = "";

		// Maps each DDS return code to its name; any value not listed gives "UNKNOWN".
		switch ( aCode ) {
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
			default :
				result = "UNKNOWN";
				break;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}

	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// The line reads "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>", for example "CDW_write T_3 7 3 0 12 500".
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName 
										+ " " + topicName + "_" + domainId
										+ " " + aHandle
										+ " " + writeMap.get(aHandle)
										+ " " + disposeMap.get(aHandle)
										+ " " + aSrcTimestamp.sec 
										+ " " + aSrcTimestamp.nanosec);
	}
	
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
 		int result=DDS.RETCODE_OK.value;
 		// the mastership of the topic is claimed on the first call only
 		if ( ! claimMastershipDone ) {
 			// The flag is set before the claim, so whether the claim returns an error code or
 			// throws DdsError, it is never retried. The result is only logged and is never
 			// returned to write, dispose or disposeAll.
 			claimMastershipDone = true;
 			try {
 					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
 					result = dcpsTopicData.claim_mastership();
 					if (    result==DDS.RETCODE_OK.value ) {
 						Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
 					}
 					else {
 						Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId  + " error code: " + result );
 					}
 			}
 			catch (DdsError e) {
 				result=DDS.RETCODE_ERROR.value;
 				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
 				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
 			}
 		}
	}
	
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataWriter;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

//class wrapping the com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage DataWriter in order to extend the default DataWriter
//functionalities to add the claim tentative and to stub some operation to log some statistics if needed
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter extends AbstractDataWriter {

	private DcpsTopicData dcpsTopicData;
	private SFPLSurveillanceMessageDataWriter com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter;
	private int dataWriterNumber;

	private boolean claimMastershipDone;
	
	// To keep the track of data write / dispose
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
	
	/**
	 * Constructor
	 * @param aLogger the logger to log in
	 * @param aDomainId the DDS domain id
	 * @param aTypeName the name of the message
	 * @param aTopicName the name of the topic
	 * @param aTopic the topic
	 * @param aDataWriter the data writer
	 * @param aDcpsTopicData : aDcpsTopicData
	 * @param aDataWriterNumber : aDataWriterNumber
	 */	
	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter(Logger aLogger, int aDomainId, String aTypeName , String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber){
		
		super(aLogger,aDomainId,aTypeName,aTopicName,aTopic,aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;

		// The DataWriter passed in must be an SFPLSurveillanceMessageDataWriter; any other type
		// fails here with a ClassCastException.
		com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter = (SFPLSurveillanceMessageDataWriter) aDataWriter;
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
	}

	/**
	 * @param aData : the data
	 * @param aHandle : the instance handle
	 * @return the return code
	 */
	public int write(SFPLSurveillanceMessage aData, long aHandle) { 
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		int result = DDS.RETCODE_OK.value;
		// Every write, dispose and disposeAll first triggers the one-time mastership claim,
		// whatever the logging level.
		claim_mastership_only_once();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// With performance logging on, the participant's current time is read once and used
			// both as the DDS source timestamp and in the stat line, so the two always match.
			Time_tHolder srcTimestamp = new Time_tHolder(); 
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.write_w_timestamp(aData,aHandle,srcTimestamp.value);
			long handle = aHandle;
			// A handle of 0 means the caller gave no handle, so the instance handle is looked up
			// from the key fields and counters are kept per instance.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
			// The first write of an instance starts its write count at 1 and its dispose count at
			// 0; later writes only increment the write count.
			if (!writeMap.containsKey(handle)) {
				// Initialize the map to start the counter
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, ++counter);
			}
			String functionName = "write";			
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.write(aData,aHandle);
		}
		// A timeout is reported to the caller as success (0); every other code is passed through
		// unchanged.
		if ( result == DDS.RETCODE_TIMEOUT.value ) {
			result = DDS.RETCODE_OK.value;
		}	
		return result;
	}

	/**
	 * 
	 * @param aData : the data
	 * @param aHandle : the instance handle
	 * @return the return code
	 */
	public int dispose(SFPLSurveillanceMessage aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		int result = DDS.RETCODE_OK.value;
		claim_mastership_only_once();
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder(); 
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
			// Any exception from the counters or the DDS calls is logged and the result is set
			// to ERROR (1).
			try {
				int counter = 0;
				// An instance never written through this wrapper gets a write count of 1, so its
				// stat line shows one write and one dispose.
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle );
					writeMap.put(handle, 1);
				} 
				disposeMap.put(handle,++counter);
				result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.dispose_w_timestamp(aData,aHandle,srcTimestamp.value);
				// Unregistering happens only when the dispose returned OK or TIMEOUT, and its own
				// return code then replaces the dispose result.
				if ( result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value ) {
					// unregister the instance after the dispose
					result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.unregister_instance_w_timestamp(aData,aHandle,srcTimestamp.value);
				}						
			} catch (Exception e) {
				// The failure is logged and reported as an error
				result = DDS.RETCODE_ERROR.value;
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter dispose exception on handle " + aHandle + " : " + handle);
			}
			String functionName = "dispose";			
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.dispose(aData,aHandle);
			// Same rule as the logging path: unregister only after OK or TIMEOUT.
			if ( result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value ) {
				// unregister the instance after the dispose
				result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.unregister_instance(aData,aHandle);
			}			
		}
		if ( result == DDS.RETCODE_TIMEOUT.value ) {
			result = DDS.RETCODE_OK.value;
		}	
		return result;
	}
		
    /**
     * @return the return code
     */
	public int disposeAll(){
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		claim_mastership_only_once();
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// The returned code is that of dispose_all_data, or ERROR (1) if recreating the writer
		// below fails.
		int result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_topic().dispose_all_data();

		//if (performance log is set on) 
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {		
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
			// Counters are only kept while performance logging is on, so they are only reset then.
			writeMap.clear();						

			disposeMap.clear();
		}

		//delete the datawriter in dcpsTopicData, then take the one it now provides
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		// On DdsError the exception is logged, ERROR (1) is returned and the field keeps its
		// previous writer reference.
		try {
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter = (com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {			 
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}	
		return result;
	}
		 
	
	/**
	 * 
	 * @param aData the data
	 * @return the instance handle
	 */
	public long lookupInstance(SFPLSurveillanceMessage aData){
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		long result = DDS.HANDLE_NIL.value;
		// Returns 0 when the key is not known to the writer, which is why write and dispose treat
		// 0 as "no handle".
		result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.lookup_instance(aData);
		return result;
	}
	
	/**
	 * 
	 * @param aData the data
	 * @return the instance handle
	 */
	public long registerInstance(SFPLSurveillanceMessage aData){
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.register_instance(aData);
		return result;
	}
	
	/**
	 * 
	 * @param aData the data
	 * @param aHandle the instance handle
	 * @return the return code
	 */
	public int unregisterInstance( SFPLSurveillanceMessage aData , long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res =  com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.unregister_instance(aData, aHandle);
		return res;
	}
	 
	/**
	 * 
	 * @param aData the holder receiving the key value
	 * @param aHandle the instance handle
	 * @return the return code
	 */
	public int getKeyValue( SFPLSurveillanceMessageHolder aData , long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_key_value(aData,aHandle);
		return res;
	}


	//inherited from AbstractDataWriter
	protected  String returnCodeToString(int aCode){
		FunctionLogger.CDMW_LOG_FUNCTION( logger, "code=" + aCode);

		String result = "";

		// Codes 0 to 11 follow the standard DDS return codes; any other value maps to "UNKNOWN".
		switch(aCode){
			case DDS.RETCODE_OK.value : {
				result = "OK";
				break;
			}
			case DDS.RETCODE_ERROR.value : {
				result = "ERROR";
				break;
			}
			case DDS.RETCODE_UNSUPPORTED.value : {
				result = "UNSUPPORTED";
				break;
			}
			case DDS.RETCODE_BAD_PARAMETER.value : {
				result = "BAD_PARAMETER";
				break;
			}
			case DDS.RETCODE_PRECONDITION_NOT_MET.value : {
				result = "PRECONDITION_NOT_MET";
				break;
			}
			case DDS.RETCODE_OUT_OF_RESOURCES.value : {
				result = "OUT_OF_RESOURCES";
				break;
			}
			case DDS.RETCODE_NOT_ENABLED.value : {
				result = "NOT_ENABLED";
				break;
			}
			case DDS.RETCODE_IMMUTABLE_POLICY.value : {
				result = "IMMUTABLE_POLICY";
				break;
			}
			case DDS.RETCODE_INCONSISTENT_POLICY.value : {
				result = "INCONSISTENT_POLICY";
				break;
			}
			case DDS.RETCODE_ALREADY_DELETED.value : {
				result = "ALREADY_DELETED";
				break;
			}
			case DDS.RETCODE_TIMEOUT.value : {
				result = "TIMEOUT";
				break;
			}
			case DDS.RETCODE_NO_DATA.value : {
				result = "NO_DATA";
				break;
			}
			default : {
				result = "UNKNOWN";
			}

		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN( logger );

		return result;

	}	
			
	//print stats for performance when perform logmodule is enabled with debug level at least.
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp ) {
		// Line format: "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>"; a count prints as "null" if the handle has no map entry.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " "+ writeMap.get(aHandle) +  " "+ disposeMap.get(aHandle) +  " "+ aSrcTimestamp.sec +  " "+ aSrcTimestamp.nanosec);
	}

	private void claim_mastership_only_once() {

		FunctionLogger.CDMW_LOG_FUNCTION( logger, "");
		int result = DDS.RETCODE_OK.value;
		// Claims mastership only once at the first DataWriter operation
		if (!claimMastershipDone) {
			// The flag is set before the claim, so a claim that fails or throws is never retried
			// by this wrapper.
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				// A non-zero result or a DdsError is only logged; the write or dispose that
				// triggered the claim still goes ahead.
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId +  " error code: " + result);
				}
			} catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}

	
	
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceived;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReceivedHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed DDS writer for OldiMsgReceived. The first write, dispose or disposeAll claims
 * mastership for the topic. While PERFO_DEBUG_RDI logging is enabled, each call is stamped with
 * the participant's current time and counted per instance handle.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataWriter extends AbstractDataWriter {
	
	private DcpsTopicData dcpsTopicData;
	private int dataWriterNumber;
	private OldiMsgReceivedDataWriter com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter;
	private boolean claimMastershipDone;
	/**
	 * Per-handle counters of writes and disposes. They are only updated while PERFO_DEBUG_RDI is
	 * enabled, and disposeAll clears them.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long,Integer>();
	private Map<Long, Integer> disposeMap = new HashMap<Long,Integer>();

	/**
	 * Create a generic DataWriter wrapper which will provide uniform 
	 * interface over real DataWriters and will re-route all user calls 
	 * to the proper DataWriter.
	 * @param aLogger logger object to be used internally
	 * @param aDomainId domainId of the appli
	 * @param aTypeName Name of the message topic type.
	 * @param aTopicName topic name		
	 * @param aTopic is the DDS Topic for which the dataWriter is created
	 * @param aDataWriter is the DDS LowerLevel Data Writer 
	 * @param aDcpsTopicData is the dcps topic data which provides the data writer 
	 * @param aDataWriterNumber is the number of the data writer in the dcps topic data
	 */
	public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedCofDataWriter(Logger aLogger, int aDomainId, String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// This cast throws ClassCastException if aDataWriter is not an OldiMsgReceivedDataWriter.
		com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter = (OldiMsgReceivedDataWriter) aDataWriter; 
		claimMastershipDone = false;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	/**
	 * write(aData) (<aData> aData, <unsigned long> aHandle)
	 * @param aData is the message to be set in the data writer
	 * @param aHandle is handle literally identifying the value of the 
	 *        combination of keys of this data object, if user do not know this handle, 0 must be used 
	 * @return the return code can be:
	 *        DDS::RETCODE_OK: The data has been successfully sent to the transport.
	 *        DDS::RETCODE_ERROR: General unclassifiable error.
	 */
	public int write(OldiMsgReceived aData, long aHandle) {	
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {		
			Time_tHolder srcTimestamp = new Time_tHolder();
			// One timestamp is used both as the sample's source time and in the logged stat, so
			// the log line and the sample carry the same time.
			com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

			// log performance lab
			{
				long handle = aHandle;
				// A handle of 0 means the caller does not know it. Stats are keyed by the handle
				// found after the write, so 0 is never used as a key here.
				if (DDS.HANDLE_NIL.value == aHandle) {
					handle = lookupInstance(aData);
				}
				// The first write of a handle also creates its dispose counter at 0, so logStat
				// prints 0 rather than null.
				if (!writeMap.containsKey(handle)) {	
					writeMap.put(handle,1);
					disposeMap.put(handle,0);
				} else {
					int counter = writeMap.get(handle);
					writeMap.put(handle,++counter);
				}
				String functionName = "write";
				logStat(functionName, handle,srcTimestamp.value);
			}
		}
		else {
			result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.write(aData, aHandle);
		}

		// 10 is TIMEOUT (see returnCodeToString). It is reported to the caller as 0, OK.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	/**
	 * dispose( aData aData, <unsigned long>aHandle) 
	 * @param aData is the message to be disposed in the data writer
	 * @param aHandle is handle literally identifying the value of the 
	 *        combination of keys of this data object, if user do not know this handle, 0 must be used 
	 * @return the return code can be:
	 *        DDS::RETCODE_OK: The method was successful.
	 *        DDS::RETCODE_ERROR: General unclassifiable error.
	 */
	public int dispose(OldiMsgReceived aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {	
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// log performance lab						
			long handle = aHandle;
			// The handle is resolved before the dispose and unregister below.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
			try {	
				int counter = 0;
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
					// A handle disposed without any counted write is logged as written once, so
					// its log line reads "1 1".
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle,1);
				}
				disposeMap.put(handle,++counter);
				// aHandle is passed through unchanged, even when it is 0. The resolved handle is
				// only used for the stats.
				result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				
				// Unregistering only follows a dispose that returned OK or TIMEOUT. Any other
				// dispose code is returned as is.
				if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
					result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e) {	
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter dispose exception on handle " + aHandle + " : " + handle);
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else {
			result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.dispose(aData, aHandle);

			if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
				result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.unregister_instance(aData, aHandle);
			}
		}		
		// A TIMEOUT from dispose or unregister is returned as 0.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	/**
	 * disposeAll()
	 * @return the return code can be:
	 *        DDS::RETCODE_OK: The method was successful.
	 *        DDS::RETCODE_ERROR: General unclassifiable error.
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		claim_mastership_only_once();
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		int result = DDS.RETCODE_OK.value;
		// This result is returned as is. TIMEOUT is not turned into 0 here, unlike in write and
		// dispose.
		result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.get_topic().dispose_all_data();

		// log performance lab						
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {	
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);	
			writeMap.clear();
			disposeMap.clear();
		}
		//delete the current data writer
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		
		//Get the new writer from the dcps topic data
		try {
			com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter = (OldiMsgReceivedDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e){
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}


	/**
	 * lookupInstance(aData)
	 * @param aData is the message to be looked up
	 * @return InstanceHandle_t: handle of the instance
	 */
	public long lookupInstance(OldiMsgReceived aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.lookup_instance(aData);
		return result ;
	}

	/**
	 * registerInstance(aData)
	 * @param aData is the message to be registered
	 * @return InstanceHandle_t: handle registered
	 */
	public long registerInstance(OldiMsgReceived aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.register_instance(aData);
		return result ;
	}

	/**
	 * unregisterInstance(aData aData, <unsigned long>aHandle) 
	 * @param aData is the message to be unregistered in the data writer
	 * @param aHandle is handle literally identifying the value of the 
	 *        combination of keys of this data object, if user do not know this handle, 0 must be used 
	 * @return the return code can be:
	 *        DDS::RETCODE_OK: The method was successful.
	 *        DDS::RETCODE_ERROR: General unclassifiable error.
	 */
	public int unregisterInstance(OldiMsgReceived aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;

		res = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.unregister_instance(aData, aHandle);

		return res;
	}

	/**
	 * getKeyValue(aData,aHandle)
	 * @param aData is the holder receiving the key values of the instance
	 * @param aHandle is handle literally identifying the value of the 
	 *        combination of keys of this data object
	 * @return the return code can be:
	 *        DDS::RETCODE_OK: The method was successful.
	 *        DDS::RETCODE_ERROR: General unclassifiable error.
	 */
	public int getKeyValue(OldiMsgReceivedHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;

		res = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReceivedDataWriter.get_key_value(aData, aHandle);

		return res;
	}

	/**
	 * Converts a RET CODE to a readable string.
	 * @param aCode is the code to convert.
	 */
	protected String returnCodeToString(int aCode){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);
		
		String result = "";

		switch(aCode) {
		  case DDS.RETCODE_OK.value :  result = "OK";
            break;
		  case DDS.RETCODE_ERROR.value :  result = "ERROR";
	        break;
		  case DDS.RETCODE_UNSUPPORTED.value :  result = "UNSUPPORTED";
	        break;
		  case DDS.RETCODE_BAD_PARAMETER.value :  result = "BAD_PARAMETER";
	        break;
		  case DDS.RETCODE_PRECONDITION_NOT_MET.value :  result = "PRECONDITION_NOT_MET";
	        break;
		  case DDS.RETCODE_OUT_OF_RESOURCES.value :  result = "OUT_OF_RESOURCES";
	        break;
		  case DDS.RETCODE_NOT_ENABLED.value :  result = "NOT_ENABLED";
	        break;
		  case DDS.RETCODE_IMMUTABLE_POLICY.value :  result = "IMMUTABLE_POLICY";
	        break;
		  case DDS.RETCODE_INCONSISTENT_POLICY.value :  result = "INCONSISTENT_POLICY";
	        break;
		  case DDS.RETCODE_ALREADY_DELETED.value :  result = "ALREADY_DELETED";
	        break;
		  case DDS.RETCODE_TIMEOUT.value :  result = "TIMEOUT";
	        break;
		  case DDS.RETCODE_NO_DATA.value :  result = "NO_DATA";
	        break;
		  default :  result = "UNKNOWN";
	        break;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;

	}
	/**
	 * Line format: "CDW_<fn> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>". For
	 * example, a second write of handle 42 on topic T in domain 3 gives "CDW_write T_3 42 2 0
	 * <sec> <nanosec>".
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_"+ domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " "
				+ aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}

	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		// The flag is set before the claim, so a claim that fails or throws is never retried. Its
		// result is only logged and never reaches the caller.
		if (claimMastershipDone == false) {
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_"+ domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_"+ domainId);
				}
				else {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_"+ domainId + " error code: " + result);
				}
			} catch (DdsError e){
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_"+ domainId);
			}
		}
	}
}

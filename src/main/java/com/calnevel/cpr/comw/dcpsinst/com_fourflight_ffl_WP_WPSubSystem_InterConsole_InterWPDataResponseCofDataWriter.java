/*
 * Wraps a typed DDS writer for InterWPDataResponse samples and forwards write, dispose, register,
 * unregister, lookup and key queries to it. When the PERFO_DEBUG_RDI logging level is enabled,
 * write and dispose also stamp the sample with the participant's current time. They keep
 * per-handle write and dispose counters in two maps and log one statistics line per call. Both
 * write and dispose report a DDS TIMEOUT to the caller as OK. disposeAll disposes every instance
 * of the topic, then replaces the writer field with the one dcpsTopicData returns for the same
 * writer number, so later calls use the new writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponse;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseDataWriter;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataResponseHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataWriter
		extends AbstractDataWriter {
	/**
	 * Used only by disposeAll, together with dcpsTopicData, to delete the current writer and fetch
	 * its replacement.
	 */
	private int dataWriterNumber;
	private DcpsTopicData dcpsTopicData;
	/**
	 * Typed view of the writer given to the superclass; disposeAll reassigns it, and every other
	 * method goes through this field.
	 */
	private InterWPDataResponseDataWriter com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter;
	/**
	 * Writes counted per instance handle, updated only while PERFO_DEBUG_RDI is enabled; write and
	 * dispose always fill writeMap and disposeMap for a handle together.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	public com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseCofDataWriter(
			Logger aLogger, int aDomainId, String aTypeName, String aTopicName,
			Topic aTopic, DataWriter aDataWriter,DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter = (InterWPDataResponseDataWriter) aDataWriter;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	public int write(InterWPDataResponse aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// performance measurement writing
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The time is read from the participant, so the timestamp sent with the sample is the
			// same one logStat prints.
			com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			long handle = aHandle;
			// With HANDLE_NIL the handle is looked up after the write, so the counters are keyed
			// by the real instance handle rather than by HANDLE_NIL.
			if(DDS.HANDLE_NIL.value == aHandle) {
				// no handle specified, lookup instance manually
				handle = lookupInstance(aData);
			}
			// On a handle's first write, disposeMap gets 0 so that logStat prints "1 0" rather
			// than a missing entry.
			if(!writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				// Example: a third write of handle 42 raises its count from 2 to 3.
				int counter = writeMap.get(handle);
				writeMap.put(handle, ++counter);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.write(aData, aHandle);
		}
		// A TIMEOUT from either branch is reported to the caller as OK.
		if(result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}
	
	public int dispose(InterWPDataResponse aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_NO_DATA.value;
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// performance measurement disposing
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			
			long handle = aHandle;
	    	// The handle is resolved before dispose and unregister run, and it is used only for
	    	// the counters and the logs.
	    	if(DDS.HANDLE_NIL.value == aHandle) {
	    		// no handle specified, lookup instance manually
				handle = lookupInstance(aData);
			}
	
			// DISPOSE
			try {
				int counter = 0;
				// An unknown handle happens, for example, after disposeAll cleared the maps. Its
				// write count is then set to 1 and its dispose count starts from 0, so the first
				// dispose records 1.
				if(disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
					Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter disposed an unknown handle (create and disposed at the same time)"+aHandle+" : "+handle);
					writeMap.put(handle, 1);
				}
    	    	disposeMap.put(handle, ++counter);
	    	    // The caller's aHandle, not the looked-up handle, is passed to DDS.
	    	    result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// Unregister runs only after a dispose result of OK or TIMEOUT, and its result
				// replaces the dispose result.
				if(result==DDS.RETCODE_OK.value ||result==DDS.RETCODE_TIMEOUT.value) {
					// UNREGISTER
					result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			} catch(Exception e) {
				// Exceptions are logged and swallowed, and the method returns ERROR.
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter dispose unknown handle "+aHandle+" : "+handle);
				Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter dispose exception on handle "+aHandle+" : "+handle);
				// Any exception gives ERROR, and the statistics line below is still logged.
				result = DDS.RETCODE_ERROR.value;
			}
			
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);			
		} else {
			// Without performance logging there are no timestamps or counters, but the same
			// dispose-then-unregister order is kept.
			result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.dispose(aData, aHandle);
			if(result==DDS.RETCODE_OK.value ||result==DDS.RETCODE_TIMEOUT.value) {
				result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.unregister_instance(aData, aHandle);
			}
		}
		if(result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	/**
	 * This disposes every instance of the topic, then replaces the writer with a new one under the
	 * same dataWriterNumber. The return value is the dispose_all_data code, or RETCODE_ERROR when
	 * the new writer cannot be created.
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// This code is returned unless replacing the writer fails.
		result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.get_topic().dispose_all_data();
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "+topicName+"_"+domainId);
			// The counters are reset only while performance logging is enabled.
			writeMap.clear();
			disposeMap.clear();
		}
		
		// delete and create a fresh dataWriter
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter = (InterWPDataResponseDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				// A DdsError from getDataWriter overrides the dispose_all_data result with ERROR.
				result = DDS.RETCODE_ERROR.value;
		}
		return result;
		}

	public long lookupInstance(InterWPDataResponse aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		// Returns HANDLE_NIL when the writer knows no instance for aData's key; write and dispose
		// rely on this to key their counters.
		result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.lookup_instance(aData);
		return result;
	}

	public long registerInstance(InterWPDataResponse aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		// Returns the handle that write, dispose and unregisterInstance accept in place of
		// HANDLE_NIL.
		result = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.register_instance(aData);
		return result;
	}

	public int unregisterInstance(InterWPDataResponse aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.unregister_instance(aData, aHandle);
		return res;
	}
	
	public int getKeyValue(InterWPDataResponseHolder aData,long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		// Fills the holder with the key of the instance behind aHandle; the DDS return code is
		// passed through unchanged.
		res = com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataResponseDataWriter.get_key_value(aData, aHandle);
		return res;
	}
	
	/**
 	* Function to know the string format of the DDS result code
 	* @param aCode DDS return code
	* @return String 
 	* 
 	*/
	protected String returnCodeToString(int aCode) {
	    FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		String result = "";

		// Each listed DDS code maps to its own name, and any other value yields "UNKNOWN".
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
	
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// Example output after the third write of handle 42 with no dispose: "CDW_write
		// <topic>_<domain> 42 3 0 <sec> <nanosec>". A handle missing from a map prints as "null".
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_"+aFunctionName+" "+topicName+"_"+domainId+" "+aHandle+" "+writeMap.get(aHandle)+" "+disposeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
	}
}

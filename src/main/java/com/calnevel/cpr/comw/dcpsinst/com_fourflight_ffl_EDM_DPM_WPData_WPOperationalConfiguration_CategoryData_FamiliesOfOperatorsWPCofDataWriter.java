/*
 * Wraps a typed DDS writer for FamiliesOfOperatorsWP samples and forwards write, dispose and
 * instance calls to it. When the PERFO_DEBUG_RDI log level is enabled, write and dispose stamp
 * each sample with the participant's current time. They also count writes and disposes per
 * instance handle in two maps and log one stat line per call through logStat. Both methods report
 * TIMEOUT as OK. disposeAll clears every instance of the topic and swaps the writer for a fresh
 * one from DcpsTopicData, so every later call goes to that new writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_TIMEOUT;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWP;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPDataWriter;
import com.fourflight.ffl.EDM.DPM.WPData.WPOperationalConfiguration_CategoryData.FamiliesOfOperatorsWPHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataWriter extends AbstractDataWriter {

	private DcpsTopicData dcpsTopicData;
    private FamiliesOfOperatorsWPDataWriter familiesOfOperatorsWPDataWriter;
	private int dataWriterNumber;
	/**
	 * Per-instance-handle counters, filled only on the debug path: writeMap counts writes and
	 * disposeMap counts disposes, and logStat prints both for the handle just used.
	 */
	private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
	private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();
	
	public com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPCofDataWriter (
    									Logger aLogger,
    								    	   int aDomainId,
	                           final String aTypeName,
	                           final String aTopicName,
	                           final Topic  aTopic,
	                            final DataWriter aDataWriter,
	                            final DcpsTopicData aDcpsTopicData,
	                            int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// The cast requires the supplied writer to be the typed FamiliesOfOperatorsWP writer; any
		// other writer makes construction fail with ClassCastException.
		familiesOfOperatorsWPDataWriter = (FamiliesOfOperatorsWPDataWriter)aDataWriter;
		writeMap.clear();
		disposeMap.clear();		
        FunctionLogger.CDMW_LOG_FUNCTION(logger,""); 
	}

	/************************/
	/*Create & Erase History*/
	/************************/

	public int write(final FamiliesOfOperatorsWP aData,final long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		// NO_DATA is only a starting value; both branches overwrite it with the writer's return
		// code.
		int result = RETCODE_NO_DATA.value;
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			// One timestamp is read from the participant clock so that the sample and the stat
			// line carry the same time.
			familiesOfOperatorsWPDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = familiesOfOperatorsWPDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			
			long handle = aHandle;
			 // With HANDLE_NIL the handle is looked up after the write, when DDS already knows the
			 // instance, so the counters get a real handle instead of NIL.
			 if(DDS.HANDLE_NIL.value == aHandle) {
			handle = this.lookupInstance(aData);
			 }
		 	
			
			// A handle's first write starts its counters at 1 write and 0 disposes; a third write
			// to handle 42 then leaves writeMap 42 at 3.
			if(!writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, ++counter);
			}
			String functionName = "write";
			this.logStat(functionName, handle, srcTimestamp.value);
		}  else { 
			result = familiesOfOperatorsWPDataWriter.write(aData,aHandle);
		}
		
		// Callers never see TIMEOUT from write: it is reported as OK.
		if (result == RETCODE_TIMEOUT.value) {
			result = RETCODE_OK.value;
		}
		
		return result;
	}

	public int dispose(final FamiliesOfOperatorsWP aData,final long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result = RETCODE_NO_DATA.value;
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// send the dispose with writeTime
			Time_tHolder srcTimestamp = new Time_tHolder();
			familiesOfOperatorsWPDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			
			 long handle = aHandle;
			 if(DDS.HANDLE_NIL.value == aHandle) {
			handle = this.lookupInstance(aData);
			 }
			
			// Any exception here is logged and swallowed. The result is then ERROR.
			try {
				// A dispose for a handle with no counters records one write and starts disposes at
				// 1, so logStat shows "1 1" rather than null; otherwise the dispose count grows,
				// e.g. 0 to 1 after a write.
				int counter = 0;
				if(!disposeMap.containsKey(handle)) {
					Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPDataWriter disposed an unknown handle (create and disposed at the same time)"+aHandle+" : "+handle);
					writeMap.put(handle,1);
				} else {
					counter = disposeMap.get(handle);
				}
				disposeMap.put(handle, ++counter);
				// The dispose and unregister go out with the caller's aHandle, while the counters
				// use the possibly looked-up handle.
				result = familiesOfOperatorsWPDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// The instance is unregistered only after the dispose returned OK or TIMEOUT, and
				// the unregister's code becomes the result.
				if ((result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value)) {
					result = familiesOfOperatorsWPDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			} catch (Exception e) {
				// After the exception is logged, the result is ERROR but the stat line below is
				// still written.
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPDataWriter dispose unknown handle "+aHandle+" : "+handle);
				Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_EDM_DPM_WPData_WPOperationalConfiguration_CategoryData_FamiliesOfOperatorsWPDataWriter dispose exception on handle "+aHandle+" : "+handle);
				result = RETCODE_ERROR.value;
			} 
			
			String functionName = "dispose";
			this.logStat(functionName, handle, srcTimestamp.value);
		} else {
			// Without debug logging no counters are kept and no timestamp is added; dispose and
			// unregister follow the same OK-or-TIMEOUT rule.
			result = familiesOfOperatorsWPDataWriter.dispose(aData,aHandle);
			if ((result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value)) {
				result = familiesOfOperatorsWPDataWriter.unregister_instance(aData, aHandle);
			}
		}
		
		if (result == RETCODE_TIMEOUT.value) {
			result = RETCODE_OK.value;
		}
		
		return result;
	}

	/**
	 * Disposes every instance of the topic, then replaces the writer with a new one at the same
	 * dataWriterNumber. The result is that of dispose_all_data, or ERROR if the new writer cannot
	 * be fetched.
	 */
	public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = RETCODE_OK.value;
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// The result of dispose_all_data is returned unless fetching the replacement writer fails.
		result = familiesOfOperatorsWPDataWriter.get_topic().dispose_all_data();
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll "+topicName+"_"+domainId);
			// Counters are reset only on the debug path, which is also the only path that fills
			// them.
			writeMap.clear();
			disposeMap.clear();
		}

		// The writer at dataWriterNumber is deleted first, and getDataWriter then supplies the one
		// used from here on.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			// If getDataWriter throws, the exception is logged, ERROR is returned and the field
			// keeps its previous writer.
			familiesOfOperatorsWPDataWriter = (FamiliesOfOperatorsWPDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = RETCODE_ERROR.value;
		}
		return result;
	} 


	/*****************/
	/*Instance Handle*/
	/*****************/

	public long lookupInstance(final FamiliesOfOperatorsWP aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value;
        // The NIL starting value is always replaced by the writer's lookup result.
        result = familiesOfOperatorsWPDataWriter.lookup_instance(aData);
		return result;
	}

	public long registerInstance(final FamiliesOfOperatorsWP aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value;
        result = familiesOfOperatorsWPDataWriter.register_instance(aData);
		return result;
	}

	public int  unregisterInstance(final FamiliesOfOperatorsWP aData,final long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = RETCODE_NO_DATA.value;
        res = familiesOfOperatorsWPDataWriter.unregister_instance(aData,aHandle);
		return res;
	}

	public int getKeyValue(final FamiliesOfOperatorsWPHolder aData,final long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = RETCODE_NO_DATA.value;
        res = familiesOfOperatorsWPDataWriter.get_key_value(aData,aHandle);
        return res ;
	}

	/**************/
	/*ReturnComCode*/
	/**************/

	protected  String returnCodeToString(final int aCode) {

		// ReturnCods
		// RETCODE_OK = 0,
		// RETCODE_ERROR = 1,
		// RETCODE_UNSUPPORTED = 2,
		// RETCODE_BAD_PARAMETER = 3,
		// RETCODE_PRECONDITION_NOT_MET = 4,
		// RETCODE_OUT_OF_RESOURCES = 5,
		// RETCODE_NOT_ENABLED = 6,
		// RETCODE_IMMUTABLE_POLICY = 7,
		// RETCODE_INCONSISTENT_POLICY = 8,
		// RETCODE_ALREADY_DELETED = 9,
		// RETCODE_TIMEOUT = 10,
		// RETCODE_NO_DATA = 11

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);
		// Each DDS return code maps to its name, and unlisted codes give "UNKNOWN"; for example 10
		// gives "TIMEOUT".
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
	 * Writes one line in the form "CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
	 * <sec> <nanosec>"; for example, a first dispose after one write on handle 42 logs
	 * "CDW_dispose", the topic and domain, then "42 1 1" and the timestamp.
	 */
	private void logStat(String aFunctionName,long aHandle, Time_t aSrcTimestamp) {
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,	      	
					"CDW_"+aFunctionName+
					" "+topicName+"_"+domainId+
					" "+aHandle+
					" "+writeMap.get(aHandle)+
					" "+disposeMap.get(aHandle)+
					" "+aSrcTimestamp.sec+
					" "+aSrcTimestamp.nanosec
					);
	}
	
}

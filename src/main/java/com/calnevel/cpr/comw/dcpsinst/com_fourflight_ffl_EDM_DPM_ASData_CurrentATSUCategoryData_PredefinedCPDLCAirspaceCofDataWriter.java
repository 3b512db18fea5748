/*
 * Wraps a typed DDS writer for PredefinedCPDLCAirspace samples and passes write, dispose,
 * register, unregister, lookup and key calls through to it. When the PERFO_DEBUG_RDI log level is
 * enabled, write and dispose take their source timestamp from the participant clock, use the
 * timestamped DDS calls, and keep per-handle write and dispose counts in two maps that logStat
 * prints after each call. Dispose is followed by unregister, and a TIMEOUT return code is reported
 * as OK. disposeAll disposes the topic's data, deletes this writer from DcpsTopicData and fetches
 * a replacement under the same writer number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.Time_t;
import DDS.Time_tHolder;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * This class represents data writer implementation for DDS.
 *
 */
public class com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataWriter extends AbstractDataWriter
{
	/** pointer to the topic datas object because they store the data writers */
	private DcpsTopicData dcpsTopicData;
	/** pointer to the real data writer */
	private com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceDataWriter 
		com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter;
	/** the number of this data writer */
	private int dataWriterNumber;

	/** map with number of write for each handle */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	
	/** map with number of dispose for each handle */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	/**
	  	 * Constructor of the com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataWriter.
	  	 *
	  	 * @param aLogger the logger
	  	 * @param aDomainId domain identifier
	  	 * @param aTypeName type name to use to manage the entity
	  	 * @param aTopicName topic name to use to manage the entity
	  	 * @param aTopic link to the topic
	  	 * @param aDataWriter pointer to the DDS data writer
	  	 * @param aDcpsTopicData pointer to the topic datas object because they store the data writers
	  	 * @param aDataWriterNumber the number of this data writer
	  	 * 
	  	 */
	public com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceCofDataWriter (Logger aLogger, int aDomainId, String aTypeName, String aTopicName, DDS.Topic aTopic, DDS.DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
	{
		// The fields logger, topicName and domainId used below are not declared in this class, so
		// they come from AbstractDataWriter.
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		
		// The topic data object and writer number are kept so that disposeAll can delete this
		// writer and fetch its replacement by the same number.
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		
		// Precondition: aDataWriter must be the typed PredefinedCPDLCAirspace writer, otherwise
		// this cast throws ClassCastException.
		this.com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter 
			= (com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceDataWriter) aDataWriter;
		
		writeMap.clear();
		disposeMap.clear();
    	
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}

	/**
	 * Returns a DDS return code; aHandle may be HANDLE_NIL, in which case the statistics path
	 * finds the handle itself through lookupInstance.
	 */
	public int write(com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_NO_DATA.value;

		// Counting and timestamping happen only on this path; otherwise the sample is written with
		// the middleware's own timestamp and nothing is counted.
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			Time_tHolder srcTimestamp = new Time_tHolder();
			// One timestamp is used both for the sample and for the statistics line, so the two
			// can be matched.
			com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			// The write comes before the lookup, so a new instance written with a nil handle is
			// already known to the writer when its handle is looked up.
			result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			
			long handle = aHandle;
			if(DDS.HANDLE_NIL.value == aHandle){
				/* no handle set, we retrieve it */
				handle = lookupInstance(aData);
			}
			
			// The first write of a handle sets the write count to 1 and the dispose count to 0.
			// For example, three writes and then a dispose on one handle log 1 0, 2 0, 3 0 and
			// finally 3 1.
			if(!writeMap.containsKey(handle)){
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, counter + 1);
			}
			
			String functionName = "write";
			this.logStat(functionName, handle, srcTimestamp.value);
			
			
		} else {
			result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.write(aData, aHandle);
		}
		
		// A timed-out write is reported to the caller as success.
		if(result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;
		
		return result;
	}

	/**
	 * Disposes the instance and then unregisters it; the unregister runs only if the dispose
	 * returned OK or TIMEOUT, and its code replaces the dispose code.
	 */
	public int dispose(com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_NO_DATA.value;

		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// The handle is resolved before the dispose call, while the instance is still
			// registered.
			long handle = aHandle;
			if(DDS.HANDLE_NIL.value == aHandle){
				/* no handle set, we retrieve it */
				handle = lookupInstance(aData);
			}
			
			try {
				
				int counter = 0;
				// A handle with no recorded write gets a write count of 1, so the log shows it as
				// written once and disposed once.
				if(disposeMap.containsKey(handle)){
					counter = disposeMap.get(handle);
				} else {
					Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter disposed an unknown handle " +
							"(create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				
				// The dispose count is raised before the DDS call, so it also counts disposes that
				// then fail.
				disposeMap.put(handle, counter + 1);
						
				// The caller's aHandle is passed to DDS, not the looked-up handle, which is used
				// only for counting and logging.
				result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value){
					result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
				
			} catch (Exception e){
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter dispose unknown handle " + 
						aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter dispose exception on handle " + 
						aHandle + " : " + handle);
				// Any exception from counting, dispose or unregister becomes ERROR, and the
				// statistics line below is still logged.
				result = DDS.RETCODE_ERROR.value;
			}
			
			String functionName = "dispose";
			this.logStat(functionName, handle, srcTimestamp.value);
												
		} else {
			// This path keeps no counters and does not resolve a nil handle.
			result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.dispose(aData, aHandle);
			if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value){
				result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.unregister_instance(aData, aHandle);
			}
		}

		// A TIMEOUT from either dispose or unregister is returned as OK.
		if(result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;
		
		return result;
	}
	
	/**
	  	 * Dispose all the messages created by this DataWriter and delete it.
	  	 * 
	  	 * @return dispose status
	  	 */
	public int disposeAll(){
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_OK.value;
		
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		
		// This topic-level result is what the method returns, unless fetching the replacement
		// writer fails.
		result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.get_topic().dispose_all_data();
		
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// The counters are reset only when statistics logging is enabled; otherwise they are
			// left as they are.
			writeMap.clear();
			disposeMap.clear();
		}
		
		/* delete the data writer */
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		
		/* retrieve a new data writer */
		try {
			// The same writer number is used to fetch the replacement writer. If DdsError is
			// thrown, the field keeps the writer that was just deleted and 1 (ERROR) is returned.
			com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter 
				=  (com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);

		} catch (DdsError e) {
			
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}

	/**
	 * Used by write and dispose to find the handle when the caller passes HANDLE_NIL.
	 */
	public long lookupInstance(com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		long result = DDS.HANDLE_NIL.value;

		result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.lookup_instance(aData);

		return result;
	}
	
	public long registerInstance(com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		long result = DDS.HANDLE_NIL.value;

		result = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.register_instance(aData);

		return result;
	}
	
	public int unregisterInstance(com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspace aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int res = DDS.RETCODE_NO_DATA.value;

		res = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.unregister_instance(aData, aHandle);

		return res;
	}

	public int getKeyValue(com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.PredefinedCPDLCAirspaceHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int res = DDS.RETCODE_NO_DATA.value;

		res = com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_PredefinedCPDLCAirspaceDataWriter.get_key_value(aData, aHandle);

		return res;
	}
	
	/**
	 * Gives a name for each DDS return code listed here; any other value maps to UNKNOWN.
	 */
	protected String returnCodeToString(int aCode){
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		
		String result = "";

		switch(aCode){
			case DDS.RETCODE_OK.value : result = "OK"; break;
			case DDS.RETCODE_ERROR.value : result = "ERROR"; break;
			case DDS.RETCODE_UNSUPPORTED.value : result = "UNSUPPORTED"; break;
			case DDS.RETCODE_BAD_PARAMETER.value : result = "BAD_PARAMETER"; break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value : result = "PRECONDITION_NOT_MET"; break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value : result = "OUT_OF_RESOURCES"; break;
			case DDS.RETCODE_NOT_ENABLED.value : result = "NOT_ENABLED"; break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value : result = "IMMUTABLE_POLICY"; break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value : result = "INCONSISTENT_POLICY"; break;
			case DDS.RETCODE_ALREADY_DELETED.value : result = "ALREADY_DELETED"; break;
			case DDS.RETCODE_TIMEOUT.value : result = "TIMEOUT"; break;
			case DDS.RETCODE_NO_DATA.value : result = "NO_DATA"; break;
			default : result = "UNKNOWN"; break;
		}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

		return result;
	}
	
	
	/*-----------------------*/
	/* internal functions    */
	/*-----------------------*/	
	private void logStat(String aFunctionName,  long aHandle, Time_t aSrcTimestamp)
	{
		// Prints one line in the form CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
		// <sec> <nanosec>; write and dispose fill in both counts for the handle before calling
		// this.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
				"CDW_"+aFunctionName+" " + topicName + "_" + domainId +
				" "+aHandle+" "+writeMap.get(aHandle)+" "+disposeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);			
	}

}

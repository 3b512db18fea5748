package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejection;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionDataWriter;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.AutomaticLOGONRequestRejectionHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed DDS writer for one topic. When PERFO_DEBUG_RDI logging is on, it counts writes
 * and disposes per instance handle and logs them with each sample's source timestamp.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataWriter extends AbstractDataWriter {
	
	private DcpsTopicData dcpsTopicData; 
	/**
	 * Same object as the DataWriter given to the superclass, held through its typed interface.
	 * disposeAll replaces it with a newly fetched writer.
	 */
	private AutomaticLOGONRequestRejectionDataWriter com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter;
	//Keep a map of handle/counter and handle/DisposeCounter for calculating performance indicators
	private Map<Long,Integer>  writeMap = new HashMap<Long,Integer>();
	private Map<Long,Integer>  disposeMap = new HashMap<Long, Integer>();
	private int dataWriterNumber;

	public com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionCofDataWriter(
			Logger aLogger,
			int aDomainId, 
			String aTypeName, 
			String aTopicName,
			Topic aTopic, 
			DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData,
			int aDataWriterNumber)
	{
		super(aLogger,aDomainId,aTypeName,aTopicName,aTopic,aDataWriter);
		
		this.dcpsTopicData=aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		//Cast DataWriter into this type as we know this is the good type
		this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter = (AutomaticLOGONRequestRejectionDataWriter) aDataWriter;
		
		this.writeMap.clear();
		this.disposeMap.clear();
	
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
	}
	
	/**
	 * Returns the DDS return code, except that TIMEOUT (10) is reported as OK (0).
	 */
	public int write(AutomaticLOGONRequestRejection aData,long aHandle){		
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		// NO_DATA
		int result = DDS.RETCODE_NO_DATA.value;
		//Track performance indicators if requested
		if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			//Get source timestamp
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The timestamp is taken once and used both as the sample's source timestamp and in
			// the logged stats, so both show the same time.
			this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			//do write on the writer
			result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			
			long handle = aHandle;
			//if the instance was not created before, handle is 0 so we look up the new instance handle
			if(DDS.HANDLE_NIL.value==aHandle){
				// Looked up after the write, when the instance exists. Only the counters use this
				// handle; the DDS calls keep aHandle as given.
				handle = lookupInstance(aData);			
			}
		
			// The first write of a handle starts writes at 1 and disposes at 0, so logStat prints
			// numbers rather than null. A third write on the same handle leaves its write count at
			// 3.
			if(!this.writeMap.containsKey(handle)){
				this.writeMap.put(handle, 1);
				this.disposeMap.put(handle, 0);
			}
			else{
				int counter = this.writeMap.get(handle).intValue();
				this.writeMap.put(handle, ++counter);
			}			
			String functionName = "write";
			//Log stats
			this.logStat(functionName,handle,srcTimestamp.value);

		}
		else{
			//do write on the writer
			result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.write(aData, aHandle);		
		}		
		
		//TIMEOUT is returned as OK
		if(result==DDS.RETCODE_TIMEOUT.value){
			result=DDS.RETCODE_OK.value;
		}
		return result;
	}
	
	/**
	 * Disposes, then unregisters only when dispose returned OK or TIMEOUT, and the unregister code
	 * becomes the result. A TIMEOUT from either step is returned as 0.
	 */
	public int dispose(AutomaticLOGONRequestRejection aData,long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		// NO_DATA
		int result = DDS.RETCODE_NO_DATA.value;
		//Track performance indicators if requested
		if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			//Get source timestamp
			Time_tHolder srcTimestamp = new Time_tHolder();
			this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			
			long handle = aHandle;
			//if the instance was not created before, handle is 0 so we look up the instance handle
			if(DDS.HANDLE_NIL.value==aHandle){
				handle = lookupInstance(aData);				
			}
			
			// An exception is logged and swallowed, and the result is then 1 (ERROR).
			try{
				int counter = 0;
				if(this.disposeMap.containsKey(handle)){
					counter = this.disposeMap.get(handle).intValue();
				}else{
					//instance was never written before
					Logger.CDMW_DEBUG(logger, 
							"com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter disposed an unknown handle " +
							"(create and disposed at the same time)"+aHandle+" : "+handle);
					//record the handle as written once
					this.writeMap.put(handle, 1);
				}
				// Counted before the dispose call, so a failed or throwing dispose still counts.
				// The first dispose of a handle written twice logs 2 writes and 1 dispose.
				this.disposeMap.put(handle, ++counter);
				//do dispose operation on this datawriter
				result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.dispose_w_timestamp(aData, aHandle,srcTimestamp.value);
				//UnRegister instance if dispose operation succeeded (OK or TIMEOUT)
				if((result==DDS.RETCODE_OK.value) || (result==DDS.RETCODE_TIMEOUT.value)){
					//do unregister operation on this datawriter
					result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.unregister_instance_w_timestamp(aData, aHandle,srcTimestamp.value);
				}
			}
			catch (Exception e) {
				// may be an error like unknown key
				CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, 
						"com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter dispose unknown handle "+aHandle +" : "+handle);
				Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter dispose exception on handle "+aHandle+" : "+handle);
				// ERROR
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			//Log performance indicators
			this.logStat(functionName,handle,srcTimestamp.value);

		}
		else{
			//do dispose operation on this datawriter
			result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.dispose(aData, aHandle);
			//UnRegister instance if dispose operation succeeded (OK or TIMEOUT)
			if((result==DDS.RETCODE_OK.value) || (result==DDS.RETCODE_TIMEOUT.value)){
				//do unregister operation on this datawriter
				result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.unregister_instance(aData, aHandle);
			}
		}	
		//TIMEOUT is returned as OK
		if(result==DDS.RETCODE_TIMEOUT.value){
			result=DDS.RETCODE_OK.value;
		}
		return result;
	}
	
	/**
	 * Disposes all data of the topic, then deletes this writer and fetches a new one under the
	 * same number. Returns the dispose_all_data code, or ERROR (1) when no new writer could be
	 * fetched. The counters are cleared only when perf
	 * logging is on.
	 */
	public int disposeAll(){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		int result =DDS.RETCODE_OK.value;
		Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
	    result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.get_topic().dispose_all_data();
		//Reset the writeMap and dispose map
		if(this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			 CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"+"disposeAll "+this.topicName+"_"+this.domainId);
			 this.writeMap.clear();
			 this.disposeMap.clear();
		}
		dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
		try {
			// A DdsError here is logged and reported as ERROR, and the field is not reassigned.
			this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter=(AutomaticLOGONRequestRejectionDataWriter)dcpsTopicData.getDataWriter(this.dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
			// ERROR
			result = DDS.RETCODE_ERROR.value;
		}
		return result;
	}
	
	public long lookupInstance(AutomaticLOGONRequestRejection aData){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		long result = DDS.HANDLE_NIL.value;		
		result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.lookup_instance(aData);		
		return result;
	}
	
	public long registerInstance(AutomaticLOGONRequestRejection aData){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		long result = DDS.HANDLE_NIL.value;
		result = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.register_instance(aData);
		return result;
	}
	
	public int unregisterInstance(AutomaticLOGONRequestRejection aData,long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		int res = DDS.RETCODE_NO_DATA.value;
		res = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

	public int getKeyValue(AutomaticLOGONRequestRejectionHolder aData,long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
		int res = DDS.RETCODE_NO_DATA.value;
		res = this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_AutomaticLOGONRequestRejectionDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Names the DDS return codes 0 to 11. Any other value gives "UNKNOWN".
	 */
	protected String returnCodeToString(int aCode){
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code="+aCode);
		String result = "";
		switch(aCode){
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
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}
	
	/**
	 * The log line reads "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
	 * <nanosec>".
	 */
	private void logStat(String aFunctionName,long aHandle,Time_t aSrcTimestamp){				
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"+aFunctionName+" "
				+this.topicName+"_"+this.domainId+" "
				+aHandle+" "+this.writeMap.get(aHandle)+" "
				+this.disposeMap.get(aHandle)+" "
				+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);

	}
		
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.Time_t;
import DDS.Time_tHolder;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter
 * implementation for performance debug level tracing.
 *
 * This specific DataWriter wraps the provided DCPS DataWriter. When performance debug level tracing
 * is activated, 'write' and 'dispose' are called with a timestamp and traced with the following format:
 *    CDW_<function> <topicName>_<domainId> <handle> <#writes> <#disposes> <sec> <nanosec>
 * Otherwise the DataWriter functions are called directly.
 * It also manages the DcpsTopicData topology: after a dispose_all_data, the DataWriter is deleted
 * and a new one is obtained from the DcpsTopicData.
 */

public class com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter extends AbstractDataWriter {

  /** Local reference of the DcpsTopicData which has created this data writer. */
  private DcpsTopicData dcpsTopicData;
  
  /** Local reference of the data writer for this Kind which has been created by the DcpsTopicData. */
  private com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataWriter sfplSurvFilterDataWriter;

  /** ID of the data writer for this Kind in the DcpsTopicData. */
  private int dataWriterNumber;

  /** Define if the claim_mastership has been done for this data writer. */
  private boolean claimMastershipDone;

  /** For performance debug level tracing, count writes for each instance handle. */
  private Map<Long, Integer> writeMap = new HashMap<Long,Integer>();

  /** For performance debug level tracing, count disposes for each instance handle. */
  private Map<Long, Integer> disposeMap = new HashMap<Long,Integer>();

	/**
	 * Create and initialise the com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter instance.
     * 
     * @param aLogger initialised logger
     * @param aDomainId the DDS domain Id
     * @param aTypeName the DDS type name
     * @param aTopicName the name of the Topic  
     * @param aTopic the DDS topic to use
	 * @param aDataWriter the DCPS data writer
     * @param aDcpsTopicData local reference of the DcpsTopicData which has created this data writer
     * @param aDataWriterNumber the ID of the data writer for this Kind in the DcpsTopicData
	 */
  public com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterCofDataWriter(    
      final Logger aLogger,
      final int aDomainId,
      final String aTypeName,
      final String aTopicName,
      final DDS.Topic aTopic,
      final DDS.DataWriter aDataWriter,
      final DcpsTopicData aDcpsTopicData,
      final int aDataWriterNumber         
      ) {
	  	  
	  // The logger, topicName and domainId fields used throughout this class come from
	  // AbstractDataWriter through this call, so it must run before anything below logs.
	  super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
	  	  
      dcpsTopicData = aDcpsTopicData;
	  dataWriterNumber = aDataWriterNumber;
	  // aDataWriter must really be an SFPLSurvFilterDataWriter, or this cast throws
	  // ClassCastException and construction fails.
	  sfplSurvFilterDataWriter = (com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataWriter)aDataWriter;
      claimMastershipDone = false;
	    
	  writeMap.clear();
	  disposeMap.clear();
	        
      FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	  
   }

 
   public int write(com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter aData, long aHandle){ 
	   FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    
	    int result = DDS.RETCODE_OK.value;
	    
	    // Call claim_mastership if not yet done
	    claim_mastership_only_once();
	    	    
		// If 'performance level debugging' activated
		if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
		   Time_tHolder srcTimestamp = new Time_tHolder();
		   // The source timestamp comes from the participant's clock, so the time in the trace
		   // line is exactly the one sent with the sample.
		   sfplSurvFilterDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
		   result = sfplSurvFilterDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
		   
		   // A handle of 0 means the caller gave no handle. The write above has already created
		   // the instance, so looking it up here gives the real handle and the counts key on it.
		   long handle = aHandle;
		   if (DDS.HANDLE_NIL.value == aHandle){
			 handle = this.lookupInstance(aData);		   	       
		   }
		   
		   // On the first write of a handle, both counters start: writes at 1 and disposes at 0.
		   // logStat can then print both without a null.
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
			result = sfplSurvFilterDataWriter.write(aData,aHandle);
		}
		   
		// A DDS TIMEOUT is reported to the caller as 0, the code returnCodeToString reads as OK.
		if (result == DDS.RETCODE_TIMEOUT.value){
			result = DDS.RETCODE_OK.value;
		}       
	   
	   return result;
	}

	public int dispose(com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    
        int result = DDS.RETCODE_OK.value;
	    
	    // Call claim_mastership if not yet done
	    claim_mastership_only_once();
	    	    
		// If 'performance level debugging' activated
        if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
		   // One timestamp serves the dispose, the unregister and the trace line, so all three
		   // carry the same time.
		   Time_tHolder srcTimestamp = new Time_tHolder();
		   
		   sfplSurvFilterDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
		   long handle = aHandle;
		   if (DDS.HANDLE_NIL.value == aHandle){
			 handle = this.lookupInstance(aData);
		   }		   	    
		       
		   // Normally handle in disposeMap
           try {
				int counter = 0;				
				if (disposeMap.containsKey(handle)){
					counter = disposeMap.get(handle);
				} else {
				    // A dispose of a handle with no write recorded is counted as one write. With
				    // the increment below, the trace then shows 1 write and 1 dispose.
				    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
				    writeMap.put(handle, 1);
				}

			    disposeMap.put(handle, ++counter);                                	
			    
			    result = sfplSurvFilterDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
			    
			    // The instance is unregistered only if the dispose succeeded or timed out.
			    // Otherwise the dispose error code is returned. When the unregister runs, its
			    // result replaces the dispose result.
			    if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value){				    
				    result =  sfplSurvFilterDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
			    }
		   
	        } catch (Exception e) {
			    // Any exception here is logged and not rethrown. The trace line below is
			    // still written, and result is set to ERROR.
			    result = DDS.RETCODE_ERROR.value;
			    CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter dispose unknown handle "+ aHandle + " : " + handle);
   		        Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_SFPLSurveillanceFilters_SFPLSurvFilterDataWriter dispose exception on handle " + aHandle + " : " + handle);
	        }

		   String functionName = "dispose";
		   
		   logStat(functionName, handle, srcTimestamp.value);
		} else {
			// Same dispose-then-unregister rule as the traced branch, without timestamps.
			result = sfplSurvFilterDataWriter.dispose(aData, aHandle);
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value){				    
			    result =  sfplSurvFilterDataWriter.unregister_instance(aData, aHandle);
		    }
		}
		   
		if (result == DDS.RETCODE_TIMEOUT.value){
			result = DDS.RETCODE_OK.value;
		}       
		
		
		return result;
	}

    /**
     * Call the primitive dispose_all_data of the topic of the DCPS data writer.
     * The data writer is then deleted and a new one is obtained from the DcpsTopicData.
     */
	public int disposeAll(){
	    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        // Call claim_mastership if not yet done
        claim_mastership_only_once();

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
                        
        // dispose_all_data acts on the topic, so it disposes every instance of the topic, not only
        // those written through this writer.
        int result = sfplSurvFilterDataWriter.get_topic().dispose_all_data();
		    
        if ( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){		            
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
			// Every instance is gone after dispose_all_data, so the per-handle counts restart from
			// empty.
			writeMap.clear();
		    disposeMap.clear();
        }
        
        // Delete the data writer and get a new one from the DcpsTopicData
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // A DdsError from getDataWriter is logged. The field then keeps its previous
        // reference, and ERROR is returned.
        try {
            sfplSurvFilterDataWriter = (com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
            result = DDS.RETCODE_ERROR.value;
        }
        
	    return result;
	}

	public long lookupInstance(com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter aData){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    
        long result = DDS.HANDLE_NIL.value;
	    
		result =  sfplSurvFilterDataWriter.lookup_instance(aData);          
		
	    return result;
	}

	public long registerInstance(com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter aData){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    
        long result = DDS.HANDLE_NIL.value;
	    
		result =  sfplSurvFilterDataWriter.register_instance(aData);          
		
	    return result;
	}

   public int unregisterInstance(com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilter aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    
        int res = DDS.RETCODE_NO_DATA.value;
	    
		res =  sfplSurvFilterDataWriter.unregister_instance(aData, aHandle);          

		return res;
	}

	public int getKeyValue(com.calnevel.cfl.IOData.External.FDO.SFPLSurveillanceFilters.SFPLSurvFilterHolder aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    
        int res = DDS.RETCODE_NO_DATA.value;
	    
    	res =  sfplSurvFilterDataWriter.get_key_value(aData, aHandle);          

    	return res;
	}

    /**
     * Convert a DDS return code to a string.
     * 
     * @param aCode DDS return code to convert.
     * @return converted return code.
     */
    protected String returnCodeToString(int aCode) {	    
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);

        String result = "";
		// Codes 0 to 11 follow the DDS return-code numbering. Any other value maps to "UNKNOWN".
		switch(aCode) {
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
     * Log statistics about the last DDS primitive called. 
     * 
     * @param aFunctionName function name of the called DDS primitive.
     * @param aHandle instance handle used to call the DDS primitive.
     * @param aSrcTimestamp timestamp logged (the same as the specified one in case of _w_timestamp).
     */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp){
		// Example: the 5th write on handle 42, topic T, domain 3, with no dispose, at 100 s 500
		// ns, gives "CDW_write T_3 42 5 0 100 500".
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
			"CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + 
			writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " +
			aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}	
	
    /**
     * Call the claim_mastership of the DcpsTopicData the first time this data writer is used.
     */
    private void claim_mastership_only_once() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	        
        int result = DDS.RETCODE_OK.value;
	    
		 // Call claim_mastership only once for this data writer
		 if (!claimMastershipDone){
			 // The flag is set before the call, so a claim that fails or throws is never retried.
			 // Its result is only logged and never reaches callers of write, dispose or
			 // disposeAll.
			 claimMastershipDone = true;
			 
			 try {
			    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
			    result = dcpsTopicData.claim_mastership();
			    if (result == DDS.RETCODE_OK.value){
			        Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic "  + topicName + "_" + domainId);	            
			    } else {
			        Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
			    }
            } catch (DdsError e) {
            	result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
            }
		}
	}	  
}

/*
 * Wraps a typed DDS writer for OldiMsgReferences and forwards write, dispose, lookup, register,
 * unregister and key queries to it. Before the first write, dispose or disposeAll, it claims
 * mastership once through the owning DcpsTopicData. When the PERFO_DEBUG_RDI level is enabled,
 * write and dispose stamp samples with the participant's current time, keep per-instance counters
 * in writeMap and disposeMap, and log them through logStat. write and dispose return a timeout as
 * success. disposeAll disposes the topic's data, then deletes the writer and fetches a new one
 * under the same number.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferences;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgReferencesHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of the COF data writer on com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesType, add statistics on write and dispose calls.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataWriter extends AbstractDataWriter {

    /**
     * Owning topic data, used to claim mastership and to delete and re-obtain this writer in
     * disposeAll.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer. disposeAll replaces it, so later calls go to the re-obtained
     * writer.
     */
    private OldiMsgReferencesDataWriter com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter;
    private int dataWriterNumber;
    /**
     * Set to true before the claim is attempted, so a failed claim is never retried by this
     * instance.
     */
    private boolean claimMastershipDone ;
    /**
     * Count of writes per instance handle. It is filled only while PERFO_DEBUG_RDI is enabled, and
     * disposeAll clears it only under that same condition.
     */
    private Map<Long, Integer> writeMap = new HashMap<>();
    /**
     * Count of disposes per instance handle. A first counted write seeds it with 0 so logStat
     * prints 0 instead of null.
     */
    private Map<Long, Integer> disposeMap = new HashMap<>();
    
    /**
     * Construct a specific data writer on com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferences
     *
     * @param aDataWriter
     * the real DCPS data writer
     * @param aDcpsTopicData
     * the topic data owning this writer
     */
    public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesCofDataWriter(Logger aLogger,
    		int aDomainId, 
    		String aTypeName, 
    		String aTopicName,
    		Topic aTopic, 
    		DataWriter aDataWriter,
    		DcpsTopicData aDcpsTopicData,
    		int aDataWriterNumber){
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The DataWriter passed in must be an OldiMsgReferencesDataWriter, or construction fails
        // with a ClassCastException.
        com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter = (OldiMsgReferencesDataWriter) aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    } 
    
    
    /**
     * Mastership is claimed before anything is sent. Example: the first write of a new instance
     * with HANDLE_NIL sends the sample, then looks up its handle and records writes=1 and
     * disposes=0, so the log line ends "1 0 sec nanosec".
     */
    public int write(OldiMsgReferences aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp=new Time_tHolder();
			// Reads the participant's clock so the logged time is exactly the source timestamp
			// given to the sample.
			com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result =com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.write_w_timestamp(aData, aHandle,srcTimestamp.value);
			long handle=aHandle;
			// With HANDLE_NIL, the handle is looked up after the write, so the instance is already
			// known to the writer and the counters key on its real handle.
			if (DDS.HANDLE_NIL.value==aHandle) handle=lookupInstance(aData);
			if (!writeMap.containsKey(handle)) {
				writeMap.put(handle,1);
				disposeMap.put(handle,0);
			} else {
				// Seen before: only the write count grows, and the dispose count is left as it
				// was.
				int counter=writeMap.get(handle);
				writeMap.put(handle, counter + 1);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.write(aData, aHandle);
		}
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;    	
    }

    /**
     * Disposes and then, if that returned OK or TIMEOUT, unregisters the same instance. The
     * unregister result replaces the dispose result.
     */
    public int dispose(OldiMsgReferences aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        claim_mastership_only_once();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp=new Time_tHolder();
			com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			long handle=aHandle;
			if (DDS.HANDLE_NIL.value==aHandle) handle=lookupInstance(aData);
			try {
				int counter=0;
				// A handle with no dispose entry was never counted as written, for example while
				// statistics were off or after disposeAll cleared the maps. It is given one write
				// so the log shows "1 1".
				if (disposeMap.containsKey(handle)) {
					counter=disposeMap.get(handle);
				} else {
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}
				// The count rises before the DDS call, so it counts attempts even when the dispose
				// fails.
				disposeMap.put(handle,counter + 1);
				// Dispose and unregister share one timestamp, which is also the one logStat
				// prints.
				result =com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.dispose_w_timestamp(aData, aHandle,srcTimestamp.value);	
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) result =com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.unregister_instance_w_timestamp(aData, aHandle,srcTimestamp.value);
			} catch (Exception e) {
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter dispose exception on handle " + aHandle + " : " + handle);
				// Any exception from counting or from the DDS calls becomes RETCODE_ERROR, and
				// statistics are still logged below.
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.dispose(aData, aHandle);	
			// Same dispose-then-unregister order as the statistics path, without explicit
			// timestamps.
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.unregister_instance(aData, aHandle);	
		}
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    
    /**
     * {@inheritDoc}
     */
    @Override
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(this.logger,
				"Calling dispose_all_data");
        // dispose_all_data is called on the topic rather than through this writer's own instances.
        int result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.get_topic().dispose_all_data();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
        	// The counters are reset here only when the statistics level is on. Otherwise entries
        	// from earlier counting stay in place.
        	writeMap.clear();
        	disposeMap.clear();
		}
        // The writer is deleted and a new one is requested under the same number. If getDataWriter
        // throws DdsError, the result becomes ERROR and the field still refers to the deleted
        // writer.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try {
        	com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter = (OldiMsgReferencesDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        	
        } catch (DdsError a_e) {
        	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, a_e); 
        	result = DDS.RETCODE_ERROR.value;
        }        
        return result;
    }

    /**
     * Returns the writer's handle for the sample's key. The HANDLE_NIL initial value is always
     * overwritten by the DDS result.
     */
    public long lookupInstance(OldiMsgReferences aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        
        result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.lookup_instance(aData);
        
        return result;
    }

    public long registerInstance(OldiMsgReferences aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        
        // Registers the instance with the writer and returns its handle, which write and dispose
        // can then use instead of HANDLE_NIL.
        result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.register_instance(aData);
        
        return result;
    }


    public int unregisterInstance(OldiMsgReferences aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");  
        int res = DDS.RETCODE_NO_DATA.value;
        // The NO_DATA default is always replaced by the DDS return code.
        res = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

	public int getKeyValue(OldiMsgReferencesHolder aData, long aHandle) {
		  FunctionLogger.CDMW_LOG_FUNCTION(logger, "");  
	        int res = DDS.RETCODE_NO_DATA.value;
	        // Fills the holder with the key fields of the instance identified by aHandle.
	        res = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgReferencesDataWriter.get_key_value(aData, aHandle);
	        return res;
		 		
	}
	
    /**
     * Maps each standard DDS return code to its name. Any other value yields "UNKNOWN".
     */
    @Override
    protected String returnCodeToString(int code)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + code);
        
        String result= "";
        
        switch (code)
        {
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
            default: result = "UNKNOWN";
                break;
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        
        return result;
    }

    private void logStat(String aFunctionName, long aHandle,
    		Time_t aSrcTimestamp) {
    	// Line format: "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
    	// <nanosec>". A handle with no map entry prints null for that count.
    	CommonDefs
    	.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle
    			+ " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec
    			+ " " + aSrcTimestamp.nanosec);
	}
    
    /**
     * Makes only one claim attempt per writer object. The outcome is logged but never returned, so
     * callers go on writing or disposing even if the claim failed.
     */
    private void claim_mastership_only_once() {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");  
		int result = DDS.RETCODE_OK.value;
        if (!claimMastershipDone) {
            claimMastershipDone = true ;
            try {
            	Logger.CDMW_DEBUG_NOALERT(this.logger,"Java: Calling claim_mastership "  + topicName + "_" + domainId );
            	// The claim goes through the owning topic data, not through the DDS writer itself.
            	result = dcpsTopicData.claim_mastership();
            	if (result == DDS.RETCODE_OK.value)
            	{
            		Logger.CDMW_DEBUG_NOALERT(this.logger,"Java: claim_mastership called with success for topic " + topicName + "_" + domainId );
            	}
            	else
            	{
            		Logger.CDMW_DEBUG_NOALERT(this.logger,"Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: "+ result);		
            	}
            	
            }
            catch (DdsError DdsError )
            {
            	// This value stays local and only marks the failure for this call. The exception
            	// is logged and not rethrown.
            	result = DDS.RETCODE_ERROR.value;
            	FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, DdsError); 
            	Logger.CDMW_DEBUG_NOALERT(this.logger,"Java: Exception in claim_mastership for topic "  + topicName + "_" + domainId );
            	
            	
            }
        }
	}
}

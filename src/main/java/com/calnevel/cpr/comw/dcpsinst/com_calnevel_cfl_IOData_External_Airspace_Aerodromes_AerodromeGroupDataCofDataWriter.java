/*
 * Wraps the typed aerodrome-group DDS data writer so that its writes, disposes and topic-wide
 * dispose go through one object. Every write, dispose and disposeAll first asks the shared
 * DcpsTopicData to claim mastership, and this object makes that claim at most once. When the
 * PERFO_DEBUG_RDI log level is on, writes and disposes carry a timestamp from the participant
 * clock. In that mode each instance handle also gets write and dispose counts in writeMap and
 * disposeMap, and these are logged after each call. disposeAll replaces the typed writer with a
 * fresh one that DcpsTopicData fetches under the same number, and callers see a timeout as
 * success.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupData;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataDataWriter;
import com.calnevel.cfl.IOData.External.Airspace.Aerodromes.AerodromeGroupDataHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter extends AbstractDataWriter {
	
    /**
     * Source of the mastership claim and of replacement writers, which are looked up under
     * dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    
    /**
     * The current typed writer, used by all methods here; disposeAll reassigns it, so no caller
     * should keep its own reference to it.
     */
    private AerodromeGroupDataDataWriter com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter;
    
    /**
     * Key under which DcpsTopicData holds this writer; disposeAll uses it both to delete the
     * writer and to fetch the next one.
     */
    private int dataWriterNumber;
    
    /**
     * Becomes true before the first claim attempt, so a claim that fails or throws is not tried
     * again.
     */
    private boolean claimMastershipDone; 
    
  	public com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataCofDataWriter(Logger aLogger,
  	                                                            int aDomainId,
  	                                                            String aTypeName,
  	                                                            String aTopicName,
  	                                                            Topic aTopic,
  	                                                            DataWriter aDataWriter,
  	                                                            DcpsTopicData aDcpsTopicData,
  	                                                            int aDataWriterNumber){
  		super (aLogger,
  		        aDomainId,
  		        aTypeName,
  		        aTopicName,
  		        aTopic,
  		        aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The generic writer passed in must be the typed aerodrome-group writer, or construction
        // fails with ClassCastException.
        this.com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter = (AerodromeGroupDataDataWriter)aDataWriter;
        claimMastershipDone = false;
        
		writeMap.clear();
		disposeMap.clear();
        
  		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
  	}

  	public int write(AerodromeGroupData aData, final long aHandle){
  		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
  		int result = DDS.RETCODE_OK.value;
        
        // Mastership is claimed before the first sample goes out; later calls find the flag set
        // and skip the claim.
        claim_mastership_only_once();
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        	Time_tHolder srcTimestamp = new Time_tHolder();
        	// One participant-clock timestamp is used both for the write and for the logged line,
        	// so the two match exactly.
        	com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
        	result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
        	// With HANDLE_NIL the handle is looked up after the write, when the writer knows the
        	// instance, so counters key on the real handle.
        	final long handle = (DDS.HANDLE_NIL.value == aHandle) ? lookupInstance(aData) : aHandle;
        	
    		// The first write for a handle starts at write 1 and dispose 0; three writes to the
    		// same handle then log "3 0".
    		if (!writeMap.containsKey(handle)) {
    			writeMap.put(handle, 1);
    			disposeMap.put(handle, 0);
    		}
    		else {
    			int counter = writeMap.get(handle);
    			writeMap.put(handle, ++counter);
    		}
    		
    		final String functionName = "write";
        	logStat(functionName, handle, srcTimestamp.value);
        }
        else {
        	result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.write(aData, aHandle);
        }
        
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        
        return result;
  	}

  	public int dispose(AerodromeGroupData aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        
        claim_mastership_only_once();
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        	Time_tHolder srcTimestamp = new Time_tHolder();
        	com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
        	// Same lookup rule as in write: a HANDLE_NIL argument is resolved to the writer's
        	// handle for this sample.
        	final long handle = (DDS.HANDLE_NIL.value == aHandle) ? lookupInstance(aData) : aHandle;
        	
        	try {
	        	int counter = 0;
	        	// A handle never written through this object gets a write count of 1 here, so its
	        	// first dispose logs "1 1" rather than a missing count.
	        	if (disposeMap.containsKey(handle)) {
	        		counter = disposeMap.get(handle);
	        	}
	        	else {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
	        		writeMap.put(handle, 1);
	        	}
	        	
	        	disposeMap.put(handle, ++counter);
	
	        	// Unregistering happens only after dispose returns OK or TIMEOUT; any other code
	        	// is returned with the instance still registered.
	        	result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
	        	if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
	        		result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
	        	}
        	}
        	catch (Exception e) {
        		result = DDS.RETCODE_ERROR.value;
        		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
        		Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter dispose exception on handle " + aHandle + " : " + handle);
        	}
    		
    		final String functionName = "dispose";
        	logStat(functionName, handle, srcTimestamp.value);
        }
        else {
	        // Same dispose-then-unregister order as the timed branch, but without timestamps and
	        // without touching the counters.
	        result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.dispose(aData, aHandle);
	        if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
	        	result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.unregister_instance(aData, aHandle);
	        }
        }
        
        // A timeout from unregister, or from dispose when unregister is skipped, is returned as
        // OK.
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        
        return result;
    }

  	/**
  	 * Disposes every instance of the topic, then replaces this writer with a new one under the
  	 * same number. The return value is the dispose_all_data code, or 1 (ERROR) when no new writer
  	 * is had. Mastership is not claimed again for the new writer, because the flag stays set.
  	 */
  	public int disposeAll(){
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // dispose_all_data is called on the writer's topic. Its return code is returned unless
        // getting the replacement writer fails.
        int result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_topic().dispose_all_data(); 
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
        	// The counters are reset only when performance logging is on, since they are kept only
        	// in that mode.
        	writeMap.clear();
        	disposeMap.clear();
        }
                                                       
        // Previously created dataWriter is now useless
        // Remove it from internal map
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        
        // Get new dataWriter
        try {
			com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter = (AerodromeGroupDataDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = DDS.RETCODE_ERROR.value;
		}
        
          
        return result;
    }
    
    /**
     * write and dispose use this to key their counters when the caller passes HANDLE_NIL; the
     * initial HANDLE_NIL is always replaced by the writer's answer.
     */
    public long lookupInstance(AerodromeGroupData aData){
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.lookup_instance(aData);
        return result;
    }

  	/**
  	 * The returned handle can be passed to write or dispose, so they can skip the lookup.
  	 */
  	public long registerInstance(AerodromeGroupData aData){
  		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Goes straight to the writer: no mastership claim and no change to the counters.
     */
    public int unregisterInstance(AerodromeGroupData aData, final long aInstanceHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.unregister_instance(aData, aInstanceHandle);

        return res;
    }

    /**
     * Fills the holder with the key fields of the given instance and returns the writer's code
     * unchanged.
     */
    public int getKeyValue(AerodromeGroupDataHolder aData, final long aInstanceHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_IOData_External_Airspace_Aerodromes_AerodromeGroupDataDataWriter.get_key_value(aData, aInstanceHandle);

        return res;
    }
  	/**
  	 * Turns a DDS return code into its name for log text; any code not listed gives "UNKNOWN".
  	 */
  	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		String result = "";
		switch (aCode) {
		case DDS.RETCODE_OK.value:  result = "OK";                     break;
		case DDS.RETCODE_ERROR.value:  result = "ERROR";                  break;
		case DDS.RETCODE_UNSUPPORTED.value:  result = "UNSUPPORTED";            break;
		case DDS.RETCODE_BAD_PARAMETER.value:  result = "BAD_PARAMETER";          break;
		case DDS.RETCODE_PRECONDITION_NOT_MET.value:  result = "PRECONDITION_NOT_MET";   break;
		case DDS.RETCODE_OUT_OF_RESOURCES.value:  result = "OUT_OF_RESOURCES";       break;
		case DDS.RETCODE_NOT_ENABLED.value:  result = "NOT_ENABLED";            break;
		case DDS.RETCODE_IMMUTABLE_POLICY.value:  result = "IMMUTABLE_POLICY";       break;		
		case DDS.RETCODE_INCONSISTENT_POLICY.value:  result = "INCONSISTENT_POLICY";    break;		
		case DDS.RETCODE_ALREADY_DELETED.value:  result = "ALREADY_DELETED";        break;		
		case DDS.RETCODE_TIMEOUT.value: result = "TIMEOUT";                break;		
		case DDS.RETCODE_NO_DATA.value: result = "NO_DATA";                break;		
		default: result = "UNKNOWN";
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}
	
	/**
	 * Logged line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
	 * <nanosec>.
	 */
	private void logStat(final String aFunctionName, final long aHandle, final Time_t aSrcTimestamp) {
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle +
			" " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}
	
	private void claim_mastership_only_once () {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        // The result of the claim is only logged; callers of write, dispose and disposeAll never
        // see it.
        if (!claimMastershipDone)
        {
        	claimMastershipDone = true;
        	
		    try 
		    {
		    	Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value)
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				}
				else
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
				}
			}
		    catch (DdsError e) 
		    {
		    	result = DDS.RETCODE_ERROR.value;
		        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
        }
	}
  	
  	/**
  	 * Instance handle to number of writes and disposes seen by this object, updated only while
  	 * PERFO_DEBUG_RDI is enabled.
  	 */
  	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
  	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
}

/*
 * Wraps a typed DDS writer for DistributionRuleForControl samples. Before the first write, dispose
 * or disposeAll, it makes one mastership claim through the shared DcpsTopicData, and it reports
 * TIMEOUT from write and dispose as OK. When the PERFO_DEBUG_RDI level is enabled, write and
 * dispose stamp each sample with the participant's current time, count writes and disposes per
 * instance handle, and log a stat line. disposeAll calls dispose_all_data on the topic, then swaps
 * in the writer that DcpsTopicData returns at the same index, so every later call goes to that
 * writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControl;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlDataWriter;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForControlHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter extends AbstractDataWriter {
	
	/*Members*/
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer that every DDS call here goes through. disposeAll reassigns it, so
     * afterwards it may not be the writer given to the base constructor.
     */
    private DistributionRuleForControlDataWriter  distributionRuleDataWriter;
    
    // counters for logging
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	/**
	 * Gets a 0 entry on the first write of a handle, so logStat prints 0 rather than null for
	 * instances that were never disposed.
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
	
	// index of this datawriter in the DcpsTopicData
	private int dataWriterNumber;

    /**
     * Set to true before the claim is attempted, so a claim that fails or throws is never retried
     * by this writer.
     */
    private boolean claimMastershipDone;
   
    /*Methods*/
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlCofDataWriter(Logger aLogger, int aDomainId, String aTypeName,
    		String aTopicName, Topic aTopic, DataWriter aDataWriter,
    		DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the writer handed in is not a
        // DistributionRuleForControlDataWriter.
        distributionRuleDataWriter = (DistributionRuleForControlDataWriter) aDataWriter;
        claimMastershipDone = false;
        writeMap.clear();
    	disposeMap.clear();
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Returns the DDS write code, with TIMEOUT turned into OK. Which DDS call is made depends on
     * whether PERFO_DEBUG_RDI logging is enabled.
     */
    public int write(DistributionRuleForControl aData, long aHandle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result = DDS.RETCODE_OK.value;
    	
    	claim_mastership_only_once();
    	
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
    		Time_tHolder srcTimestamp = new Time_tHolder();
            distributionRuleDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // The timestamp passed to DDS is the same value logged by logStat, so the log and the
            // sample carry one source time.
            result = distributionRuleDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // The lookup runs after the write, so the counters key on the instance's own handle
            // and not on HANDLE_NIL.
            if (DDS.HANDLE_NIL.value == aHandle) {
            	handle = lookupInstance(aData);
            }
            
        	// Example: the first write of handle 7 stores writes=1 and disposes=0, and a second
        	// write raises writes to 2.
        	if (!writeMap.containsKey(handle)) {
        			writeMap.put(handle, 1);
        			disposeMap.put(handle, 0);
        	}
        	else {
        		int counter = writeMap.get(handle);
        		writeMap.put(handle, ++counter);
        	}
            String functionName = "write";
        	logStat(functionName, handle, srcTimestamp.value);
        }
        else {
            // Without debug logging the write uses DDS's own timestamp and the counters stay
            // untouched.
            result = distributionRuleDataWriter.write(aData, aHandle);
        }
        
        // a timeout (10) is reported as success (0)
        if (result == DDS.RETCODE_TIMEOUT.value) {
        	result = DDS.RETCODE_OK.value;
        }
        
        return result;
    }

    /**
     * Disposes, then unregisters when the dispose returns OK or TIMEOUT. The returned code is that
     * of the last DDS call made, with 10 mapped to 0, or ERROR (1) if a DDS call threw.
     */
    public int dispose(DistributionRuleForControl aData, long aHandle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result = DDS.RETCODE_OK.value;
    	
    	claim_mastership_only_once();

    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
    		Time_tHolder srcTimestamp = new Time_tHolder();
            distributionRuleDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
            	handle = lookupInstance(aData);
            }
            
    		// DDS exceptions are logged and swallowed, and result is set to ERROR (1).
    		try {
    			// Example: a handle never written gets writes=1 and disposes=1, while a handle
    			// written twice keeps writes=2 and moves to disposes=1.
    			int counter = 0;
	            if (disposeMap.containsKey(handle)) {
	            	counter = disposeMap.get(handle);
	            }
	            else {
	            	// unknown handle: add it to writeMap
	                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
	                writeMap.put(handle, 1);
	            }
	            disposeMap.put(handle, ++counter);
	            
	            // DDS receives the caller's aHandle; the looked-up handle is used only for the
	            // counters and the log line.
	            result = distributionRuleDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
	            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
	            	// unregister on successful dispose too
	                result = distributionRuleDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
	            }
	        }
	        catch(Exception e) {
	        	result = DDS.RETCODE_ERROR.value;
	        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlDataWriter dispose unknown handle " + aHandle + " : " + handle);
	    		Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForControlDataWriter dispose exception on handle " + aHandle + " : " + handle);
	    	}
            // The stat line is logged even when the try block threw, with the counts as they stood
            // at that point.
            String functionName = "dispose";
        	logStat(functionName, handle, srcTimestamp.value);
        }
        else {
            // In this branch nothing is caught, so exceptions from dispose or unregister_instance
            // reach the caller.
            result = distributionRuleDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
            	// unregister on successful dispose too
                result = distributionRuleDataWriter.unregister_instance(aData, aHandle);
            }
        }
        
        // a timeout (10) is reported as success (0)
        if (result == DDS.RETCODE_TIMEOUT.value) {
        	result = DDS.RETCODE_OK.value;
        }
        
        return result;
    }
    
    /**
     * Disposes all data of the topic, then deletes and recreates this writer. The return code is
     * that of dispose_all_data, or ERROR (1) if the writer is not recreated.
     */
    public int disposeAll() {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result = DDS.RETCODE_OK.value;
    	
    	claim_mastership_only_once();
        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
        // This return code is kept unless fetching the new writer below fails.
        result = distributionRuleDataWriter.get_topic().dispose_all_data();
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
        	// clear logging maps
        	writeMap.clear();
        	disposeMap.clear();
    	}
        
        // destroy and recreate the datawriter after the disposeAll
        dcpsTopicData.deleteDataWriter(dataWriterNumber);

        	try {
	            // The cast assumes that DcpsTopicData returns a
	            // DistributionRuleForControlDataWriter at this index.
	            DataWriter writer = dcpsTopicData.getDataWriter(dataWriterNumber);
	            distributionRuleDataWriter = (DistributionRuleForControlDataWriter)writer;
        	}
        	catch(DdsError e) {
        		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
        		result = DDS.RETCODE_ERROR.value;
        	}
    	
        return result;
    }

    /**
     * Forwards to the current writer, which after disposeAll is the writer fetched from
     * DcpsTopicData.
     */
    public long lookupInstance(DistributionRuleForControl aData) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = distributionRuleDataWriter.lookup_instance(aData);
        return result;
    }

    public long registerInstance(DistributionRuleForControl aData) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = distributionRuleDataWriter.register_instance(aData);
        return result;
    }

    /**
     * Unlike write and dispose, this method does not claim mastership and does not turn TIMEOUT
     * into OK.
     */
    public int unregisterInstance(DistributionRuleForControl aData,long aHandle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = distributionRuleDataWriter.unregister_instance(aData,aHandle);
        return res;
    }

    /**
     * Fills the holder with the key of the instance named by aHandle and returns the writer's code
     * unchanged.
     */
    public int getKeyValue(DistributionRuleForControlHolder aData,long aHandle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = distributionRuleDataWriter.get_key_value(aData,aHandle);
        return res;
    }

        
    /**
     * Maps each DDS return code to its name, so DDS.RETCODE_TIMEOUT gives "TIMEOUT"; any code not
     * listed gives "UNKNOWN".
     */
    protected String  returnCodeToString(int aCode)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result ="";
        switch (aCode) {
            case DDS.RETCODE_OK.value :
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
     * Logs a line of the form "CDW_write Topic_0 7 2 0 sec nanosec": handle, write count, dispose
     * count, then the source time.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
    	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle
     			+ " " + writeMap.get(aHandle) + " "+ disposeMap.get(aHandle)
     			+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
    
    /**
     * The claim's result is only logged, and a DdsError is caught, so write, dispose and
     * disposeAll continue whatever the claim returns.
     */
    private void claim_mastership_only_once() {

    	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    	int result = DDS.RETCODE_OK.value;

    	if (!claimMastershipDone)
    	{
    		claimMastershipDone = true;
    		try {
    			Logger.CDMW_DEBUG_NOALERT(logger,"Java: Calling claim_mastership " + topicName + "_" + domainId);
    			result = dcpsTopicData.claim_mastership();
    			if (result == DDS.RETCODE_OK.value)
    			{
    				Logger.CDMW_DEBUG_NOALERT(logger,"Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
    			}
    			else
    			{
    				Logger.CDMW_DEBUG_NOALERT(logger,"Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: "+ result);
    			}
    		}
    		catch (DdsError e) {
    			result = DDS.RETCODE_ERROR.value;
    			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
    			Logger.CDMW_DEBUG_NOALERT(logger,"Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
    		}
    	}
    }
    
}

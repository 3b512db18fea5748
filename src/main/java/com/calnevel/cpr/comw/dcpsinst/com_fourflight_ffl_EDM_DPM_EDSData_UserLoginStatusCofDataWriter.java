package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatus;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusDataWriter;
import com.fourflight.ffl.EDM.DPM.EDSData.UserLoginStatusHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed DataWriter class for com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus.
 * Provide the wrapped methods for a classical DataWriter on topic com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus.
 */
public class com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataWriter extends AbstractDataWriter{
   
    private DcpsTopicData dcpsTopicData;
    private int           dataWriterNumber;
    
	/**
	 * Per-instance counts keyed by instance handle: writes in writeMap, disposes in disposeMap.
	 * They are updated only while the PERFO_DEBUG_RDI level is enabled, and they exist only to
	 * feed logStat.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
	
	// Reference to the typed datawriter of CORBA DDS
	private UserLoginStatusDataWriter com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter = null;
    
    /**
     * DataWriter constructor
     * Initialize internal data of the class and perform logging.
     */
    public com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusCofDataWriter(
           Logger             aLogger,
           int                aDomainId,
           String             aTypeName,
           String             aTopicName,
           Topic              aTopic,
           DataWriter         aDataWriter,
           DcpsTopicData      aDcpsTopicData,
           int                aDataWriterNumber)
    {
    	super(aLogger, aDomainId, aTypeName,aTopicName,aTopic,aDataWriter);
    	
       	dcpsTopicData = aDcpsTopicData;
       	dataWriterNumber = aDataWriterNumber;    	    	
    	// The writer passed in must be a UserLoginStatusDataWriter; any other type makes this cast
    	// throw ClassCastException.
    	com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter = (UserLoginStatusDataWriter)aDataWriter;
    	writeMap.clear();
    	disposeMap.clear();
       	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }
	
    /**
     * write operation on the Topic com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus.
     * 
     * @param aData: instance to be written in an efficient structure.
     * @param aHandle: the instance handle (optional).
     * @return the return code
     */
	
	// FONCTION DE PUBLICATION
    public int write(final UserLoginStatus aData, long aHandle)
    {
    	    FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    		int result = DDS.RETCODE_NO_DATA.value;
    		
    		// The timestamped write and the counting happen only on this branch. With the level
    		// disabled, the plain write below runs and the maps stay untouched, so the counts
    		// cover only writes made while the level was on.
    		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    		{
    			Time_tHolder    srcTimestamp = new Time_tHolder();	    	    	
    	    	// One timestamp from the participant clock is both sent with the sample and
    	    	// logged, so stat lines can be compared with the source timestamps of received
    	    	// samples.
    	    	com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
    	    	
    	    	// Perform the DDS write with the source timestamp
    			result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.write_w_timestamp(aData,aHandle,srcTimestamp.value);
    			long handle = aHandle;
    			
    			// Lookup the instance if hadle = 0
    			if (DDS.HANDLE_NIL.value == aHandle)
    			{
    				// A zero handle means the caller gave none. The lookup runs after the write
    				// has registered the instance, so counts are keyed by the real handle instead
    				// of all landing on 0.
    				handle = lookupInstance(aData);
    			}
    			
    			// Increment the counter for this instance
    			if (!writeMap.containsKey(handle))
    			{
    				// A first write starts the dispose count at 0, so logStat prints a number in
    				// both columns.
    				writeMap.put(handle, 1);
    				disposeMap.put(handle, 0);
    			}
    			else
    			{
    				int counter = writeMap.get(handle);
    				writeMap.put(handle, ++counter);
    			}
    			// Logging for later analysis
    			String functionName = "write";
    			logStat(functionName, handle, srcTimestamp.value);
    		}
    		else
    		{
    			// Perform the DDS write
    			result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.write(aData,aHandle);
    		}
            
            // A timeout is reported as OK to the caller.
           	if (result == DDS.RETCODE_TIMEOUT.value)	
           	{
           		// Callers never see RETCODE_TIMEOUT from this method; a timed-out write is
           		// returned as OK.
           		result = DDS.RETCODE_OK.value;
           	}
            
         	return (result);
    }

    /**
     * dispose operation on the Topic com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatus.
     * 
     * @param aData: instance to be disposed in an efficient structure.
     * @param aHandle: the instance handle (optional).
     * @return the return code
     */
    public int dispose(final UserLoginStatus aData, long aHandle)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    	
    		int result = DDS.RETCODE_NO_DATA.value;
    		
    		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    		{
    			// Get the current source timestamp
    			Time_tHolder srcTimestamp = new Time_tHolder();	    	    	
    	    	com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
    	    	
    	    	long handle = aHandle;
    	    	
    	    	// Lookup the instance if handle = 0
    			if (DDS.HANDLE_NIL.value == aHandle)
    			{
    				handle = lookupInstance(aData);
    			}
    			
    			// Any exception from the counter updates or the DDS calls is logged and swallowed.
    			// result is then set to ERROR.
    			try
    			{
    				int counter = 0;
	    			
    				// Increment the disposed counter
    				if (disposeMap.containsKey(handle))
	        		{
	        			counter = disposeMap.get(handle);
	        		}
	        		else
	        		{
	        			Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
	        			// This branch is reached when the instance was never written while logging
	        			// was on. Examples are a write made with the level off, or one made before
	        			// disposeAll cleared the maps. The write count is set to 1 so the stat
	        			// line carries numbers.
	        			writeMap.put(handle, 1);
	        		}
	        		// The dispose is counted before the DDS call, so it is counted even when the
	        		// dispose fails.
	        		disposeMap.put(handle, ++counter);
	        		
	        		// Perform the DDS dispose_w_timestamps
	        		result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.dispose_w_timestamp(aData,aHandle,srcTimestamp.value);
	        		if (DDS.RETCODE_OK.value == result || DDS.RETCODE_TIMEOUT.value == result)			
		        	{
		        		// Unregister follows only a dispose that succeeded or timed out; otherwise
		        		// result keeps the dispose error.
		        		result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.unregister_instance_w_timestamp(aData,aHandle,srcTimestamp.value);
		        	}

    			}
    			catch (Exception e)
    			{
    				// Handle not known
    				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter dispose unknown handle " + aHandle + " : " + handle);
    				Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter dispose exception on handle " + aHandle + " : " + handle);
    				result = DDS.RETCODE_ERROR.value;
    			}
    			// Logging for later analysis
    			String functionName = "dispose";
    			// This runs even after a swallowed exception, so every dispose attempt produces a
    			// stat line.
    			logStat(functionName, handle, srcTimestamp.value);
    		}
    		else
    		{
    			// Perform the DDS dispose
    			result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.dispose(aData,aHandle);
            	if (DDS.RETCODE_OK.value == result || DDS.RETCODE_TIMEOUT.value == result)			
	        	{
	        		// Same order as the logging branch: unregister only after a successful or
	        		// timed-out dispose.
	        		result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.unregister_instance(aData,aHandle);
	        	}
    		}
            
    		// A timeout is reported as OK to the caller.
           	if (result == DDS.RETCODE_TIMEOUT.value)	
           	{
           		result = DDS.RETCODE_OK.value;
           	}
            
    		return (result);
    }
    
  /**
 * @return the return code
   */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;
            
    		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
    		// This disposes every instance on the topic, not just those written through this
    		// object. The value is what the method returns unless re-creating the writer below
    		// fails.
    		result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.get_topic().dispose_all_data();
    	
    	// Logging for later analysis
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    	{
    		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
    		// Counts are reset only when the level is enabled.
    		writeMap.clear();
        	disposeMap.clear();
    	}
    	
    	// Delete and re-create the data writer
       	dcpsTopicData.deleteDataWriter(dataWriterNumber);		
    	// The writer is deleted and fetched again from dcpsTopicData under the same number. If
    	// getDataWriter throws DdsError, the error is logged, the field keeps its previous
    	// reference and ERROR is returned.
    	try
    	{
    		com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter = (UserLoginStatusDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
       		
    	} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = DDS.RETCODE_ERROR.value;
		}
            
        return (result);
    }
		    
	/**
	 * @param aData
	 * @return the look up instance
	 */
    public long lookupInstance(final UserLoginStatus aData)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

	    	// DDS returns the nil handle when the key has never been registered with this writer.
	    	long result = DDS.HANDLE_NIL.value;
    		
    		// Perform a DDS LookUp
    		result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.lookup_instance(aData);
    	
    	return (result);
    }

    
	/**
	 * @param aData
	 * @return the register instance
	 */
    public long registerInstance(final UserLoginStatus aData)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

	    	long result = DDS.HANDLE_NIL.value;
    		
    		// Perform a DDS register_instance
    		result = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.register_instance(aData);
    	
    	return (result);
    }
	  /**
	 * @param aData
	 * @param aHandle
	 * @return the return code
	 */
		
    public int unregisterInstance(final UserLoginStatus aData, long aHandle)
		{
			FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		    	int res = DDS.RETCODE_NO_DATA.value;
				// Perform a DDS unregister_instance
				res = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.unregister_instance(aData,aHandle);
		    	return res;
		}


	/**
	 * @param aData
	 * @param aHandle
	 * @return the return code
	 */
	public int getKeyValue(UserLoginStatusHolder aData, long aHandle)
	    {
	        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	    	int res = DDS.RETCODE_NO_DATA.value;
	            res = com_fourflight_ffl_EDM_DPM_EDSData_UserLoginStatusDataWriter.get_key_value(aData,aHandle);
	    	
            return res;
	    }
    
    /**
     * Conversion method between an integer and a string representing a RetCode
     * 
     * @param aCode: return code to convert in a string.
     * @return a string representing the return code.
     */
    protected String returnCodeToString(int aCode)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
    	
    		String result = ""; 
    		// Codes outside the listed DDS return codes map to "UNKNOWN".
    		switch (aCode)
    		{
    			case DDS.RETCODE_OK.value                   	: result = "OK";
    			                                               		  	break;
    			case DDS.RETCODE_ERROR.value                	: result = "ERROR";
    			                                               		  	break;
    			case DDS.RETCODE_UNSUPPORTED.value          	: result = "UNSUPPORTED";
    			                                               		  	break;
    			case DDS.RETCODE_BAD_PARAMETER.value        	: result = "BAD_PARAMETER";
    			                                               		  	break;
    			case DDS.RETCODE_PRECONDITION_NOT_MET.value 	: result = "PRECONDITION_NOT_MET";
    															  		break;
    			case DDS.RETCODE_OUT_OF_RESOURCES.value     	: result = "OUT_OF_RESOURCES";
                													break;
		        case DDS.RETCODE_NOT_ENABLED.value          	: result = "NOT_ENABLED";
		                                               			  	break;
		        case DDS.RETCODE_IMMUTABLE_POLICY.value     	: result = "IMMUTABLE_POLICY";
		                                               				break;
		        case DDS.RETCODE_INCONSISTENT_POLICY.value   	: result = "INCONSISTENT_POLICY";
		                                               				break;
		        case DDS.RETCODE_ALREADY_DELETED.value      	: result = "ALREADY_DELETED";
		                                               			  	break;
		        case DDS.RETCODE_TIMEOUT.value             	: result = "TIMEOUT";
		                                               			  	break;
		        case DDS.RETCODE_NO_DATA.value                : result = "NO_DATA";
                													break;
		        default                                           		: result = "UNKNOWN";
		      }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
    	return (result);
    }
    
    /**
     * Method to log statistics for analysis 
     * 
     * @param aFunctionName: the name of the function to write in the log.
     * @param aHandle: the intance handle.
     * @param aSrcTimestamp: the timestamp associated to this instance handle.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
		// Line format is "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>". For example, "CDW_write T_3 42 2 0 10 500" is a second write on handle 42. A
		// handle absent from the maps prints "null" in the count columns.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + this.topicName + "_" +  this.domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

}

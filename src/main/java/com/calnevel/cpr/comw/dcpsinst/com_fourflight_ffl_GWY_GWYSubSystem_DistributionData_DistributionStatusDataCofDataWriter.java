package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusData;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataDataWriter;
import com.fourflight.ffl.GWY.GWYSubSystem.DistributionData.DistributionStatusDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed DistributionStatusData writer. When PERFO_DEBUG_RDI logging is enabled, samples
 * are written with an explicit source timestamp, and write and dispose counts are kept per
 * instance handle for the statistics line.
 */
public class com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataWriter  extends AbstractDataWriter
{
   private DcpsTopicData dcpsTopicData;
   private DistributionStatusDataDataWriter com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter;
   
    private int dataWriterNumber;
    
    /**
     * Keyed by instance handle. Both maps are filled only while PERFO_DEBUG_RDI is enabled, and
     * both are cleared together by disposeAll.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	public com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataCofDataWriter(
		Logger aLogger,
		int aDomainId,
		String aTypeName,
		String aTopicName,
		Topic aTopic,
		DataWriter aDataWriter,
		DcpsTopicData aDcpsTopicData,
        int aDataWriterNumber)
	{
		super(	aLogger,
				aDomainId,
				aTypeName,
				aTopicName,
				aTopic,
				aDataWriter);
		
		dcpsTopicData  = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
		
        // The writer passed in must be a DistributionStatusDataDataWriter, or construction fails
        // with ClassCastException.
        com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter = (DistributionStatusDataDataWriter)aDataWriter;
        
        writeMap.clear();
        disposeMap.clear();
		
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	}
	
	
public int
write( DistributionStatusData 	aData,  
			   long 			aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION (logger,"");

		int result = DDS.RETCODE_NO_DATA.value;
        long handle = 0L;
		
		// Use write_w_timestamp to get the source timestamp
		// Add the instance data to the map for debug_rdi statistics
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			
			// The participant clock supplies one timestamp, used for both the sample and logStat,
			// so the logged time equals the sample's source time.
			com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);        
			result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.write_w_timestamp(aData, aHandle , srcTimestamp.value);

			handle = aHandle;
			
			// aHandle not set if the key has not been written before. Need to lookUp handle
	        if(DDS.HANDLE_NIL.value == aHandle) {
	            handle = lookupInstance(aData);
	        }
	        
			//Update the number of written instances
	        if(!writeMap.containsKey(handle)) {
	            writeMap.put(handle,1);
	            disposeMap.put(handle,0);
			}
	        else {
	            int counter = writeMap.get(handle);
	            counter ++;
	            writeMap.put(handle, counter);
	        }

			String functionName = "write";
	        
	        logStat(functionName, handle, srcTimestamp.value);
		} else {
			result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.write(aData, aHandle);
		}
		
		// RETCODE_TIMEOUT is reported as RETCODE_OK

		if (result == DDS.RETCODE_TIMEOUT.value)
		{
			result = DDS.RETCODE_OK.value;
		}		
		return result;
	}


public int
			dispose(DistributionStatusData 	aData,
					long 			aHandle)
		{
			FunctionLogger.CDMW_LOG_FUNCTION (logger,"");

			int result = DDS.RETCODE_NO_DATA.value;
			
			// Use dispose_w_timestamp to get the source timestamp
			// Add the instance data to the map for debug_rdi statistics
			if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
				Time_tHolder srcTimestamp = new Time_tHolder();
				
				// The same timestamp is passed to dispose and to unregister, so both carry the
				// same source time.
				com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);  


				// aHandle not set if the key has not been written before. Need to lookUp handle
		        long handle = aHandle;
		        if(DDS.HANDLE_NIL.value == aHandle) {
		            handle = lookupInstance(aData);
		        }
		        
				//Update the number of disposed instances
		        try {
					int counter = 0;
					if (disposeMap.containsKey(handle)) {
						counter = disposeMap.get(handle);
					} else {
					    Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					    writeMap.put(handle,1);
					}
					counter ++;
					disposeMap.put(handle, counter);
					
					// Dispose comes first, then unregister, and unregister runs only if dispose
					// returned OK or TIMEOUT. Any other dispose code is what the caller gets.
					result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
					if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
						result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
					}
		        } catch (Exception e) {
		        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
		        	Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter dispose exception on handle " + aHandle + " : " + handle);
		        	result = DDS.RETCODE_ERROR.value;
		       }

		    	String functionName = "dispose";
				// This runs even after an exception, so every dispose attempt leaves a statistics
				// line.
				logStat(functionName, handle, srcTimestamp.value);

				
			} else {
					result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.dispose(aData, aHandle);
					if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
					  {
				         result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.unregister_instance(aData, aHandle);
					   }
			}
			
			// RETCODE_TIMEOUT is reported as RETCODE_OK

			if (result == DDS.RETCODE_TIMEOUT.value)
			{
				result = DDS.RETCODE_OK.value;
			}
			
			return result;
		}

			
public int
disposeAll( )
{
	FunctionLogger.CDMW_LOG_FUNCTION (logger,"");

	int result = DDS.RETCODE_OK.value;
   
    // Call dispose_all_data on the topic
	Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
	// This code is what the method returns, unless recreating the writer below fails, in which
	// case RETCODE_ERROR is returned.
	result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.get_topic().dispose_all_data();
    
    if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {   
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
        // The counters are cleared only in this mode, because only this mode fills them.
        writeMap.clear();
        disposeMap.clear();
    }

	//Remove the data writer and create a new one
	dcpsTopicData.deleteDataWriter (dataWriterNumber);
	
	// On DdsError the failure is logged and RETCODE_ERROR is returned; the field keeps referring
	// to the writer that was just deleted.
	try
	  {
		//Recreate the data writer
		com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter =  (DistributionStatusDataDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
	  }
	catch (DdsError e1)
	  {
		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( logger, e1 );	
		result = DDS.RETCODE_ERROR.value;
	  }

	return result;
}

/**
 * 
 * Returns the instance handle (DDS "handle insert") for a key
 * 
 * @param aData key data to get the handle for
 * @return (DDS "handle insert")
 */
public long
lookupInstance(DistributionStatusData       aData)
{
    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    
    long result = DDS.HANDLE_NIL.value;
    
    result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.lookup_instance(aData) ;

        return result;
}

/**
 * 
 * registers  the instance handle (DDS "handle insert") for a key
 * 
 * @param aData key data to register
 * @return (DDS "handle insert")
 */
public long
registerInstance(DistributionStatusData       aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        
        long result = DDS.HANDLE_NIL.value;
        
        result = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.register_instance(aData) ;

           return result;
    }


/**
 * @param aData DistributionStatusData
 * @param aHandle instance handle to unregister
 * @return the DDS return code
 */
public int
unregisterInstance(DistributionStatusData       aData,
        long         aHandle)
{
   FunctionLogger.CDMW_LOG_FUNCTION (logger,"");
   
   int res = DDS.RETCODE_NO_DATA.value;

    res = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.unregister_instance(aData, 
                                                                                                                aHandle);

   return res;   

}

/**
 * @param aData an empty holder for DistributionStatusData
 * @param aHandle instance handle of data to be get
 * @return the DDS return code
 */
public int
getKeyValue(DistributionStatusDataHolder       aData,
        long         aHandle)
{
   FunctionLogger.CDMW_LOG_FUNCTION (logger,"");
   
   int res = DDS.RETCODE_NO_DATA.value;

    res = com_fourflight_ffl_GWY_GWYSubSystem_DistributionData_DistributionStatusDataDataWriter.get_key_value(aData, aHandle);

   return res;   

}

/**
 * Any code not listed below maps to "UNKNOWN".
 */
protected String 
returnCodeToString(int aCode)
{
    FunctionLogger.CDMW_LOG_FUNCTION (logger,"code=" + aCode);
    
    String result = "";
    
    switch(aCode)
    {
      case DDS.RETCODE_OK.value :
        result = "OK";
                          break;
      case DDS.RETCODE_ERROR.value :
        result = "ERROR";
                          break;
      case DDS.RETCODE_UNSUPPORTED.value :
        result = "UNSUPPORTED";
                          break;
      case DDS.RETCODE_BAD_PARAMETER.value :
        result = "BAD_PARAMETER";
                          break;
      case DDS.RETCODE_PRECONDITION_NOT_MET.value :
        result = "PRECONDITION_NOT_MET";
                          break;
      case DDS.RETCODE_OUT_OF_RESOURCES.value :
        result = "OUT_OF_RESOURCES";
                          break;
      case DDS.RETCODE_NOT_ENABLED.value :
        result = "NOT_ENABLED";
                          break;
      case DDS.RETCODE_IMMUTABLE_POLICY.value :
        result = "IMMUTABLE_POLICY";
                          break;
      case DDS.RETCODE_INCONSISTENT_POLICY.value :
        result = "INCONSISTENT_POLICY";
                          break;
      case DDS.RETCODE_ALREADY_DELETED.value :
        result = "ALREADY_DELETED";
                          break;
      case DDS.RETCODE_TIMEOUT.value :
        result = "TIMEOUT";
                          break;
      case DDS.RETCODE_NO_DATA.value :
        result = "NO_DATA";
                          break;
      default:
        result = "UNKNOWN";
                          break;
     
    }

    FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
    
    return result;
}

private void 
logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

    // Line format is "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
    // <nanosec>".
    CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
}

}

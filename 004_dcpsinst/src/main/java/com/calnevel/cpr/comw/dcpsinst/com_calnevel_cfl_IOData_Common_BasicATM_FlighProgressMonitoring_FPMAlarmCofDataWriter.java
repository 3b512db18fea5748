package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarm;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.FlighProgressMonitoring.FPMAlarmHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

// Class that implements a DataWriter.
// The implementation represents the API Component CofDataWriter.
public class com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataWriter
        extends AbstractDataWriter
{
    /**
     * Owner of this writer. disposeAll uses it with dataWriterNumber to delete the writer and get
     * a new one.
     */
    private DcpsTopicData dcpsTopicData;
    // Typed DataWriter
    private FPMAlarmDataWriter typedDataWriter;

    // DataWriter identifier as known by the DcpsTopicData
    private int dataWriterNumber;
    // Per-handle write and dispose counters, used for performance statistics
    private Map<Long, Integer> writeMap = new HashMap<>();
    private Map<Long, Integer> disposeMap = new HashMap<>();
    
    // Constructor
    public com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmCofDataWriter(
            Logger aLogger,
            int aDomainId,
            String aTypeName,
            String aTopicName,
            Topic aTopic,
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber)
    {         
        super(aLogger,
              aDomainId,
              aTypeName,
              aTopicName,
              aTopic,
              aDataWriter);
            
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // aDataWriter must be an FPMAlarmDataWriter, otherwise this cast throws ClassCastException
        // and no object is built.
        typedDataWriter = (FPMAlarmDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    // Methods that implement all the behaviours of DataWriter

    // Calls the typed write method
    // Returns an API status code depending on the operation result.
    public int write(FPMAlarm aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 11;
        if( logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI ) )
        	{
            	// One timestamp from the participant's clock is both the sample's source time and
            	// the time logged, so the stats line matches what readers receive.
            	Time_tHolder srcTimestamp = new Time_tHolder();
            	typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
		        result = typedDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value );
		        long handle = aHandle;
	            // A zero handle means the caller passed none. The instance is looked up from
	            // aData's key so counts are kept per instance. This runs after the write, so the
	            // instance exists by then.
	            if( 0 == aHandle )
	             	handle = lookupInstance(aData);
	            
	            // The first write for a handle also sets its dispose count to 0, so logStat prints
	            // 0 rather than null.
	            if( writeMap.containsKey( handle ) == false )
                {
                    writeMap.put( handle, 1 );
                    disposeMap.put( handle, 0 );
                }
                else
                	{
                		int counter = ((Integer) writeMap.get(handle)).intValue();
                		writeMap.put( handle, ++counter );
                	}
                
                String functionName = "write"; 
                logStat( functionName, handle, srcTimestamp.value );
        	}
        else
				{
		        	// With performance logging off, the writer stamps the sample itself and no
		        	// counters are kept.
		        	result = typedDataWriter.write( aData, aHandle);
				}
        // a timeout is reported as success
        if(result == 10)
	        {
	            result = 0;
	        }
        return result;
    }
    
    // Calls the dispose method.
    // Returns an API status code depending on the operation result.
    public int dispose(FPMAlarm aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // 1 (ERROR) is returned if an exception is thrown in the statistics branch.
        int result = 11;
        if( logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI ) )
			{
		    	Time_tHolder srcTimestamp = new Time_tHolder();
		    	typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
		        long handle = aHandle;
	            // The handle is looked up before dispose and unregister, while the instance is
	            // still registered with the writer.
	            if( 0 == aHandle )
	             	handle = lookupInstance(aData);
	             
	            try{
	            int counter = 0;
	            // The counter is raised before the DDS call, so it counts attempts, including
	            // failed ones.
	            if( disposeMap.containsKey( handle ) )
                    counter = ((Integer) disposeMap.get(handle)).intValue();
                else
                {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmDataWriter " +
                    		  "disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle );
         			// This handle was never written through this object. A write count of 1 is
         			// recorded so the stats line shows a number rather than null.
         			writeMap.put(handle,1);                   
                }
                disposeMap.put( handle, ++counter );
                
                result = typedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value );
                
                // Unregister runs only after dispose succeeds or times out. Its status replaces
                // the dispose status.
                if(result == 0 || result == 10)
			        {
			            result = typedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value );
			        }
	        	}
	        	catch( Exception e )
	        	{
	        		// Exceptions are logged and swallowed, and the caller gets 1 (ERROR).
	        		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
	        					 "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmDataWriter dispose unknown handle " + aHandle + " : " + handle );
	                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_FlighProgressMonitoring_FPMAlarmDataWriter dispose exception on handle " + aHandle + " : " + handle );
	                result = 1;
	            	
	        	}
                
                String functionName = "dispose"; 
                logStat( functionName, handle, srcTimestamp.value );
			}
        else
				{
		        	// Same dispose-then-unregister order as above, without an explicit timestamp.
		        	result = typedDataWriter.dispose(aData, aHandle);
		        	
		        	if(result == 0 || result == 10)
				        {
				            result = typedDataWriter.unregister_instance(aData, aHandle);
				        }
				}
        
        // a timeout is reported as success
        if(result == 10)
	        {
	            result = 0;
	        }
        return result;
    }    
    
    // Calls the dispose_all_data method of topic.
    // Returns an API status code depending on the operation result.
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = 0;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // This status is what the method returns, unless recreating the writer below fails.
        result = typedDataWriter.get_topic().dispose_all_data();

        if( logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI ) )
			{
	        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
	        	// Counters are reset only when performance logging is on, because they are only
	        	// kept then.
	        	writeMap.clear();
	            disposeMap.clear();
			}
		// The writer is deleted and fetched again under the same number, and typedDataWriter is
		// rebound to it. On DdsError the error is logged, the field keeps its previous
		// reference and 1 (ERROR) is returned.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		// recreate the DataWriter
		try
		{
	        typedDataWriter = (FPMAlarmDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e)
		{
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    result = 1;
		}
        return result;
    }

    // Calls the lookup_instance  method
    // Returns the native handle. 
    public long lookupInstance( FPMAlarm aData )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0 ;
        result = typedDataWriter.lookup_instance( aData );
        return result ;
    }    

     // Calls the register_instance  method
    // Returns the native handle. 
    public long registerInstance(FPMAlarm aData )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0 ;
        result = typedDataWriter.register_instance( aData );
        return result ;
    } 
    
    // Calls the unregister method
    // Returns an API status code depending on the operation result.
    public int unregisterInstance(FPMAlarm aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = typedDataWriter.unregister_instance(aData, aHandle) ;
        return res ;
    } 
    
    // Calls the get_key_value method
    // Returns an API status code depending on the operation result.
    public int getKeyValue(FPMAlarmHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = typedDataWriter.get_key_value(aData, aHandle) ;
        return res ;
    } 
    
    // Converts an API status code given as an integer to a readable string
    protected String returnCodeToString(int aCode)
	{
	    FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
	    String result = "";
	    // Codes follow DDS ReturnCode_t numbering. Anything outside 0..11 maps to "UNKNOWN".
	    switch(aCode)
	    {
	        case 0:
	        result = "OK";
	        	break;
	        case 1:
	            result = "ERROR";
	            break;
	        case 2:
	            result = "UNSUPPORTED";
	            break;
	        case 3:
	            result = "BAD_PARAMETER";
	            break;
	        case 4:
	            result = "PRECONDITION_NOT_MET";
	            break;
	        case 5:
	            result = "OUT_OF_RESOURCES";
	            break;
	        case 6:
	            result = "NOT_ENABLED";
	            break;
	        case 7:
	            result = "IMMUTABLE_POLICY";
	            break;
	        case 8:
	            result = "INCONSISTENT_POLICY";
	            break;
	        case 9:
	            result = "ALREADY_DELETED";
	            break;
	        case 10:
	            result = "TIMEOUT";
	            break;
	        case 11:
	            result = "NO_DATA";
	            break;
	        default:
	            result = "UNKNOWN";
	            break;
	    }
	    FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	    return result;
	 }
	 
	 private void logStat( String  aFunctionName, long aHandle, Time_t aSrcTimestamp )
 {
 	// Format is "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>",
 	// e.g. "CDW_write Alarms_0 42 3 0 100 500".
 	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + 
 							writeMap.get(Long.valueOf( aHandle )) + " " + disposeMap.get(Long.valueOf( aHandle )) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec );
     	
 }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceData;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.Misc.WarningOccurenceDataHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

// Class that implements a DataWriter.
// The implementation represents the API Component CofDataWriter.
public class com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter
        extends AbstractDataWriter
{
    /**
     * Owner of this writer. disposeAll deletes the writer through it and gets a new one under
     * dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    // Typed DataWriter
    private WarningOccurenceDataDataWriter typedDataWriter;

    // DataWriter identifier as known by the DcpsTopicData
    private int dataWriterNumber;
    // Per-handle write and dispose counters, used for performance statistics
    private Map<Long, Integer> writeMap = new HashMap<>();
    private Map<Long, Integer> disposeMap = new HashMap<>();
        
    // Constructor
    public com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataCofDataWriter(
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
        // aDataWriter must be a WarningOccurenceDataDataWriter, otherwise this cast throws
        // ClassCastException.
        typedDataWriter = (WarningOccurenceDataDataWriter) aDataWriter;
		writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    // Methods that implement all the behaviours of DataWriter

    // Calls the typed write method
    // Returns an API status code depending on the operation result.
    public int write(WarningOccurenceData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = 11;
        if( logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI ) )
        	{
        	// A single timestamp from the participant's clock serves as the sample's source time
        	// and as the logged time, so both agree.
        	Time_tHolder srcTimestamp = new Time_tHolder();
    		typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
		        result = typedDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value );
		     	long handle = aHandle;
	            // A zero handle means none was given. The key lookup keeps counts per instance,
	            // and it runs after the write, so the instance is registered.
	            if( 0 == aHandle )
	             	handle = lookupInstance(aData);
	            
	            // The first write sets the dispose count to 0 alongside the write count, so
	            // logStat never prints null for it.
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
		        	// With performance logging off, the writer timestamps the sample and no
		        	// counters are updated.
		        	result = typedDataWriter.write(aData, aHandle);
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
    public int dispose(WarningOccurenceData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // 1 (ERROR) is returned if an exception occurs in the statistics branch.
        int result = 11;
        
        if( logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI ) )
			{
	        Time_tHolder srcTimestamp = new Time_tHolder();
	    	typedDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
	        long handle = aHandle;
             // The lookup must come before dispose and unregister, while the instance is still
             // known to the writer.
             if( 0 == aHandle )
             	handle = lookupInstance(aData);
                
             	try{
	            int counter = 0;
	            // The dispose counter rises before the DDS call, so failed disposes are counted
	            // too.
	            if( disposeMap.containsKey( handle ) )
                counter = ((Integer) disposeMap.get(handle)).intValue();
                else
                {
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter" +
                    		  " disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle );
                    // The handle was never written here. A write count of 1 is seeded so the stats
                    // line prints a number.
                    writeMap.put(handle,1);
                }
                disposeMap.put( handle, ++counter );
                
                result = typedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value );
                
                // Unregister follows only a successful or timed-out dispose, and its status
                // becomes the result.
                if(result == 0 || result == 10)
			        {
			            result = typedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value );
			        }
	        	}
	        	catch( Exception e )
	        	{
	        		// Any exception is logged only, and the returned status is 1 (ERROR).
	        		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
	        					 "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter dispose unknown handle " + aHandle + " : " + handle );
	                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_Misc_WarningOccurenceDataDataWriter dispose exception on handle " + aHandle + " : " + handle );
	                result = 1;
	            	
	        	}
                          	
            String functionName = "dispose"; 
        	logStat( functionName, handle, srcTimestamp.value );
			}
		else
				{
		        	// Same dispose-then-unregister order, with timestamps left to the writer.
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

        // The method returns this status unless the writer cannot be fetched again afterwards.
        result = typedDataWriter.get_topic().dispose_all_data();

        if( logger.isEnabledFor( CommonDefs.PERFO_DEBUG_RDI ) )
			{
	        	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
	        	// Counters exist only while performance logging is on, so they are cleared only
	        	// then.
	        	writeMap.clear();
	            disposeMap.clear();
			}
		// The writer is deleted and fetched again by the same number, and typedDataWriter is
		// rebound. If DdsError is thrown, it is logged, the old reference stays in the field and
		// ERROR is returned.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);

		// recreate the DataWriter
		try
		{
	        typedDataWriter = (WarningOccurenceDataDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e)
		{
		    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
		    result = 1;
		}
        return result;
    }

    // Calls the lookup_instance method
    // Returns the native handle.
    public long lookupInstance( WarningOccurenceData aData )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0 ;
        result = typedDataWriter.lookup_instance( aData );
        return result ;
    }

     // Calls the register_instance  method
    // Returns the native handle.
    public long registerInstance(WarningOccurenceData aData )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = 0 ;
        result = typedDataWriter.register_instance( aData );
        return result ;
    }

    // Calls the unregister method
    // Returns an API status code depending on the operation result.
    public int unregisterInstance(WarningOccurenceData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = 11;
        res = typedDataWriter.unregister_instance(aData, aHandle) ;
        return res ;
    }

    // Calls the get_key_value method
    // Returns an API status code depending on the operation result.
    public int getKeyValue(WarningOccurenceDataHolder aData, long aHandle)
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
	    // Numbering follows DDS ReturnCode_t. Values outside 0..11 give "UNKNOWN".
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
      	// Line format: "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
      	// <nanosec>", e.g. "CDW_dispose Warn_1 7 2 1 100 250".
      	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + 
      				 aHandle + " " + writeMap.get(Long.valueOf( aHandle )) + " " + disposeMap.get(Long.valueOf( aHandle )) +
      				 " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec );
          	
      }
}

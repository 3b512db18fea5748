package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ALREADY_DELETED;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_IMMUTABLE_POLICY;
import DDS.RETCODE_INCONSISTENT_POLICY;
import DDS.RETCODE_NOT_ENABLED;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_OUT_OF_RESOURCES;
import DDS.RETCODE_PRECONDITION_NOT_MET;
import DDS.RETCODE_TIMEOUT;
import DDS.RETCODE_UNSUPPORTED;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataWriter;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * ------------------------------------------------------------------------
 * Description	: A class handling a real ReferredMsgHistoricDataWriter  
 * ------------------------------------------------------------------------
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter extends AbstractDataWriter
{
    /**
     * A pointer to the topic data of this topic.
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * The real com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.
     */
    private ReferredMsgHistoricDataWriter referredMsgHistoricDataWriter;

    /**
     * The number of data writer whithin the instancier 
     */
    private int dataWriterNumber;

    /**
	 * Indicate if claim_mastership has already been called
	 */ 
	private boolean claimMastershipDone;
    
    /**
     * Per-instance counters keyed by instance handle: how many writes and disposes were made. They
     * are kept only while PERFO_DEBUG_RDI is enabled, and logStat prints them.
     */
    private Map< Long, Integer> writeMap = new HashMap<Long, Integer>(); 
    private Map <Long, Integer> disposeMap = new HashMap<Long, Integer>();     

    /**
     * Constructor
     */
    public com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter (
            Logger    aLogger,                   //! The datawriter's father logger
            int       aDomainId,            //! The argument for domainId name           
            String    aTypeName,                 //! The name of the topic type          
            String    aTopicName,                //! The name of the topic instance            
            Topic                    aTopic,             //! The launching Topic        
            DataWriter               aDataWriter,        //! Pointer to a com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter
            DcpsTopicData            aDcpsTopicData,     //! Pointer to an instance of DcpsTopicData
            int   			 		 aDataWriterNumber)  //! Number of the DataWriter
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException here if the given writer is not a
        // ReferredMsgHistoricDataWriter.
        referredMsgHistoricDataWriter = (ReferredMsgHistoricDataWriter)aDataWriter;	       
        claimMastershipDone = false;     	

        writeMap.clear(); 
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
    }

    /**
     * Writes the data to the DCPS.
     * @param aData to be sent
     * @param aHandle the handle of the instance.
     */
    public int write(final ReferredMsgHistoric aData,
    				 final long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
       	int result = RETCODE_OK.value;
		
		// Mastership is claimed before the first sample of this writer goes out.
		claim_mastership_only_once();
		
        if (logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI) )
        {
            // One timestamp from the participant clock is used both as the sample source time and
            // in the statistic line, so the log matches the sample.
            Time_tHolder srcTimestamp = new Time_tHolder();
            referredMsgHistoricDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = referredMsgHistoricDataWriter.write_w_timestamp (aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // check if the handle is undefined in order to retrieve it. So the statistic are then related to an instance
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                // The lookup runs after the write, so the instance the write just registered can
                // be found.
                handle = lookupInstance(aData);
            }
            if (!writeMap.containsKey(handle))
            {
                // The first write of a handle starts the counts at write=1 and dispose=0, so
                // logStat never prints null for it. After three writes and one dispose it prints 3
                // and 1.
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else 
            {
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }                
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
    
        }
        else 
        {
            result = referredMsgHistoricDataWriter.write (aData, aHandle);
        }
        // return ok if the status is timeout
        if (result == RETCODE_TIMEOUT.value)
            result = RETCODE_OK.value;      	
        return result;
    }

    /**
     * Disposes and unregisters the instance in the DCPS.
     * @param aData to be sent
     * @param aHandle the handle of the instance.
     */
    public int dispose(final ReferredMsgHistoric aData,
    				   final long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
       	int result = RETCODE_OK.value;	

		// Mastership is claimed before the first dispose, as in write.
		claim_mastership_only_once();

        if (logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI) )
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            referredMsgHistoricDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // The resolved handle is used only for the statistics. The DDS calls below still
            // receive aHandle as given.
            long handle = aHandle;
        
            // check if the handle is undefined in order to retrieve it. So the statistic are then related to an instance
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            
            try
            {       

	            // The dispose count is raised before the DDS call, so it also counts disposes that
	            // fail.
	            int counter = 0;
	            if (disposeMap.containsKey(handle))
	            {
	                counter = disposeMap.get(handle);
	            }
	            else
	            {
	                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
	                // A handle disposed without any recorded write is counted as written once, so
	                // its line shows write=1 and dispose=1.
	                writeMap.put(handle, 1);
	            }
	            disposeMap.put(handle, ++counter);
	            
	            result = referredMsgHistoricDataWriter.dispose_w_timestamp (aData, aHandle, srcTimestamp.value);
	
	           // The instance is unregistered only after a dispose that returned OK or TIMEOUT.
	           // Any other dispose code is returned as it is.
	           if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
               {
	               result = referredMsgHistoricDataWriter.unregister_instance_w_timestamp (aData, aHandle, srcTimestamp.value);
               }
            }
            // this instance was removed before, so we did not have a handle!
            catch (Exception e)
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else 
        {
            result = referredMsgHistoricDataWriter.dispose (aData, aHandle);

            // As in the statistics path, unregister follows only an OK or TIMEOUT dispose.
            if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value)
            {
                result = referredMsgHistoricDataWriter.unregister_instance (aData, aHandle);
            }
        }      	
        // return ok if the status is timeout
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;        
        } 
       	
        return result;
    }

    /**
     * Disposes all the data of the topic, then destroys and recreates the DataWriter.
     * @return the return code 
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");

	    claim_mastership_only_once();

    	Logger.CDMW_DEBUG_NOALERT (logger, "Calling dispose_all_data");
		// The dispose_all_data code is what this method returns, unless the recreation of the
		// writer below fails (then ERROR).
		int result = referredMsgHistoricDataWriter.get_topic().dispose_all_data();
        
        if (logger.isEnabledFor (CommonDefs.PERFO_DEBUG_RDI) )
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);        
            // The counters restart because every instance has just been disposed.
            writeMap.clear();
            disposeMap.clear();
        }

        // The writer is deleted and fetched again under the same number, so later calls go to the
        // new writer. claimMastershipDone stays true, so mastership is not claimed again for it.
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try 
        {
            referredMsgHistoricDataWriter = (ReferredMsgHistoricDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } 
        catch (DdsError e) 
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Looks-up the handle corresponding to a data instance
     * This method take as input data of a particular type and returns
     * the instance handle of the topic
     * @param aData to be sent
     * @return lookuped handle.
     */
    public long lookupInstance(final ReferredMsgHistoric aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
       	long result = DDS.HANDLE_NIL.value;
	
	    // The code in this class treats 0 as the undefined handle.
	    result = referredMsgHistoricDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Register The topic instance handle
     * This method take as input data of a particular type and returns
     * the instance handle of the topic which has just been registered.
     * @param aData to be sent
     * @return registredHandle.
     */
    public long registerInstance(final ReferredMsgHistoric aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
        
        long result = DDS.HANDLE_NIL.value;
	
	    result = referredMsgHistoricDataWriter.register_instance (aData);
		
        return result;
    }

    /**
     * Explicitly Un-registers the topic instance handle
     * This method take as input data of a particular type and the instance
     * handle of the topic.
     * @param aData to be sent
     * @return the return code.
     */
    public int unregisterInstance(final ReferredMsgHistoric aData,
    							  final long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
		
       	int res = RETCODE_NO_DATA.value; 
        res = referredMsgHistoricDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Retrieves the key value of an instance
     * @param aData holder receiving the key value
     * @return the return code.
     */
    public int getKeyValue(ReferredMsgHistoricHolder aData,
    					   final long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "");
		
       	int res = RETCODE_NO_DATA.value;
        res = referredMsgHistoricDataWriter.get_key_value(aData, aHandle);
        
        return res;
    }

    /**
     * Converts a return code to its name
     * @param aCode the return code
     * @return the converted return code
     */
    protected String returnCodeToString(final int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION (logger, "code=" + aCode);
	
        String result = "";

	// Codes not listed map to "UNKNOWN".
	switch (aCode)
	{
            case RETCODE_ALREADY_DELETED.value: 
                result = "ALREADY_DELETED";
                break;
            case RETCODE_BAD_PARAMETER.value: 
                result = "BAD_PARAMETER";
                break;
            case RETCODE_ERROR.value: 
                result = "ERROR";
                break;
            case RETCODE_IMMUTABLE_POLICY.value: 
                result = "IMMUTABLE_POLICY";
                break;
            case RETCODE_INCONSISTENT_POLICY.value: 
                result = "INCONSISTENT_POLICY";
                break;
            case RETCODE_NO_DATA.value: 
                result = "NO_DATA";
                break;
            case RETCODE_NOT_ENABLED.value: 
                result = "NOT_ENABLED";
                break;
            case RETCODE_OK.value: 
                result = "OK";
                break;
            case RETCODE_OUT_OF_RESOURCES.value: 
                result = "OUT_OF_RESOURCES";
                break;
            case RETCODE_PRECONDITION_NOT_MET.value: 
                result = "PRECONDITION_NOT_MET";
                break;
            case RETCODE_TIMEOUT.value: 
                result = "TIMEOUT";
                break;
            case RETCODE_UNSUPPORTED.value: 
                result = "UNSUPPORTED";
                break;			
            default:
                result = "UNKNOWN";
                break;

	}

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN (logger);
        return result;
    }
    
    /**
     * Log statistic for performances
     */
    private void logStat(final String aFunctionName, final long aHandle, Time_t aSrcTimestamp)
    {
        // Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
        // <nanosec>.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }

    /**
     * This method is called only once by the first DW that will call write or dispose
     * It will call claim_mastership to make this DomainParticipant OWNER
     * for the TOPIC written by the associated DataWriter
     */
    private void claim_mastership_only_once()
    {
		FunctionLogger.CDMW_LOG_FUNCTION (logger, "");	
		
		int result = RETCODE_OK.value;
		
		// Build it only it hasn't been done already
		if (!claimMastershipDone)
		{
			// The flag is set before the call, so a failed claim or an exception is never retried
			// by this writer. The result is only logged.
			claimMastershipDone = true;
			
			try
			{
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);				
				result = dcpsTopicData.claim_mastership();				
				
				if ( result == RETCODE_OK.value )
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
				result = RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION (logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}	
	}
}

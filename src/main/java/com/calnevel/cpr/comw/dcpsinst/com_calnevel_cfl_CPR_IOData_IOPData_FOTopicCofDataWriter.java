/*
 * Wraps a typed FOTopic DDS data writer, and every write, dispose and disposeAll call first asks
 * the shared dcpsTopicData to claim mastership, at most once per object. When the PERFO_DEBUG_RDI
 * log level is enabled, writes and disposes are stamped with the participant's current time.
 * Per-instance write and dispose counts are then kept in two maps keyed by instance handle and
 * logged through logStat. A TIMEOUT from a write or dispose is reported to the caller as OK.
 * disposeAll clears the whole topic, then deletes this writer and fetches a new one from
 * dcpsTopicData, so later calls go to that new writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.IOPData.FOTopic;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.IOPData.FOTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementation of a cdw_class
 */
public class com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataWriter
        extends AbstractDataWriter
{
	
	// For performance measurements
	private Map<Long, Integer> writeMap;
	
	/**
	 * Counts disposes per instance handle. Its keys are kept in step with writeMap: a write of a
	 * new handle stores 0 here, and a dispose of an unknown handle stores 1 in writeMap. This lets
	 * logStat find both counts.
	 */
	private Map<Long, Integer> disposeMap;

	/**
	 * Set to true by claim_mastership_only_once before the claim is tried, so the claim is made at
	 * most once per object whatever its outcome.
	 */
	private boolean claimMastershipDone;
	
	/**
	 * Index given to dcpsTopicData to delete and fetch the writer again in disposeAll.
	 */
	private int dataWriterNumber;
	
	/**
	 * Data to initialize the dds topic
	 */
	private DcpsTopicData dcpsTopicData;
	
	/**
	 * Typed view of the writer that every DDS call goes through; disposeAll replaces it.
	 */
	private FOTopicDataWriter com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter;

    /**
     * Constructor
     * @param aTypeName name of the dds type
     * @param aTopicName name of the dds topic
     * @param aTopic created topic
     * @param aDataWriter data writer for the topic
     * @param aDataWriterNumber number of the data writer in the data writer table
     */
	public com_calnevel_cfl_CPR_IOData_IOPData_FOTopicCofDataWriter(Logger aLogger, int aDomainId, String aTypeName,
			String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) 
	{
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		writeMap = new HashMap<Long, Integer>();
		disposeMap = new HashMap<Long, Integer>();
		
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		
		// aDataWriter must really be an FOTopicDataWriter, or this cast throws ClassCastException.
		com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter = (FOTopicDataWriter)aDataWriter;
		claimMastershipDone = false;
		
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}
	
	/**
	 * Claims mastership on first use, then writes the sample and returns the DDS return code, with
	 * TIMEOUT turned into OK.
	 */
	public int write(FOTopic aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
			// write with timestamp
            Time_tHolder srcTimestamp = new Time_tHolder();	
            // One timestamp from the participant clock is both sent with the sample and logged, so
            // the stats line matches what readers see.
            com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

			// update stats
            long handle = aHandle;
            // A write with HANDLE_NIL is looked up after it completes, so the stats are keyed by
            // the real instance handle.
            if ( handle == DDS.HANDLE_NIL.value ) {
            	handle = lookupInstance(aData);
			}

            // For example, the first write of handle 7 records 1 write and 0 disposes; a second
            // write records 2 and 0.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }

            final String functionName = "write";

            // write stats
            logStat(functionName, handle, srcTimestamp.value);
        } else {
        	result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.write(aData, aHandle);
        }
         // return code TIMEOUT is accepted 
		if ( result == DDS.RETCODE_TIMEOUT.value ) {
			result = DDS.RETCODE_OK.value;
		}

		return result;
	}


	/**
	 * Disposes and then unregisters the instance. The unregister runs only if the dispose returned
	 * OK or TIMEOUT; otherwise the dispose code is returned.
	 */
	public int dispose(FOTopic aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();
		
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// dispose with timestamp
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			long handle = aHandle;
			if ( handle == DDS.HANDLE_NIL.value ) {
				handle = lookupInstance(aData);
			}
			
			// Any exception is logged and not rethrown. result is then 1 (ERROR).
			try {
				int counter = 0;
				// For example, disposing handle 9 that was never written through this object
				// stores 1 write and 1 dispose, so the logged line shows "9 1 1".
				if ( disposeMap.containsKey(handle) ) {
					counter = disposeMap.get(handle);
				} else {
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					writeMap.put(handle, 1);
				}

				disposeMap.put(handle, counter + 1);

				result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.dispose_w_timestamp(aData,aHandle,srcTimestamp.value);

				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
				{
					result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.unregister_instance_w_timestamp(aData,aHandle,srcTimestamp.value);
				}
			}
			catch ( Exception e)
			{
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter dispose exception on handle " + aHandle + " : " + handle);
				// The stats line is still logged below even after this error.
				result = DDS.RETCODE_ERROR.value;
			}

			final String functionName = "dispose";

			// write stats
			logStat(functionName, handle, srcTimestamp.value);

		} else {
        	result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.dispose(aData,aHandle);
        	if ( result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value )
        	{
        		// If unregister_instance returns TIMEOUT, that is also turned into OK below.
        		result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.unregister_instance(aData,aHandle);
        	}
		}
        
        // return code TIMEOUT is accepted 
		if ( result == DDS.RETCODE_TIMEOUT.value ) {
			result = DDS.RETCODE_OK.value;
		}

		return result;
	}


	/**
	 * Disposes all data of the topic, resets the counters and recreates the writer through
	 * dcpsTopicData.
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		
		// claim mastership before disposing all data
		claim_mastership_only_once();
		
		// call dispose_all_data on topic
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// This code is returned as-is, TIMEOUT included, unless fetching the new writer throws.
		result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_topic().dispose_all_data();
	
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + "disposeAll" + " " + topicName + "_" + domainId);
		
            // Counters restart from zero, but only when perf logging is on; otherwise the old
            // counts stay.
            writeMap.clear();
            disposeMap.clear();
        }
		
		// delete the data writer and get it again from the topic data
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try
		{
			// Later calls go to the writer returned here. If getDataWriter throws, the error is
			// logged, 1 (ERROR) is returned and the field keeps its previous reference.
			com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter = (FOTopicDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch(DdsError e)
		{
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}


	public long lookupInstance(FOTopic aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		// Returns the writer's handle for the sample's key; the HANDLE_NIL start value is always
		// overwritten.
		result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.lookup_instance(aData);

		return result;
	}


	public long registerInstance(FOTopic aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
		// Passes straight through to the writer, with no mastership claim and no stats.
		result = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.register_instance(aData);

		return result;
	}

	/**
	 * Unregisters without disposing. No mastership claim is made and TIMEOUT is returned
	 * unchanged.
	 */
	public int unregisterInstance(FOTopic aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;
		res = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.unregister_instance(aData, aHandle);

		return res;

	}

	public int getKeyValue(FOTopicHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		// The writer fills the holder with the key fields of the instance aHandle.
		res = com_calnevel_cfl_CPR_IOData_IOPData_FOTopicDataWriter.get_key_value(aData, aHandle);

		return res;

	}

    /**
     * Maps a DDS return code to its name, for example TIMEOUT's code to "TIMEOUT"; any code not
     * listed gives "UNKNOWN".
     */
    protected String returnCodeToString(int aCode)
    {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		String result = "";
    	
    	switch(aCode)
    	{
    	case DDS.RETCODE_ALREADY_DELETED.value:
    		result = "ALREADY_DELETED";
    		break;
    	
    	case DDS.RETCODE_BAD_PARAMETER.value:
    		result = "BAD_PARAMETER";
    		break;
    	case DDS.RETCODE_ERROR.value:
    		result = "ERROR";
    		break;
    	case DDS.RETCODE_IMMUTABLE_POLICY.value:
    		result = "IMMUTABLE_POLICY";
    		break;
    	case DDS.RETCODE_INCONSISTENT_POLICY.value:
    		result = "INCONSISTENT_POLICY";
    		break;
    	case DDS.RETCODE_NOT_ENABLED.value:
    		result = "NOT_ENABLED";
    		break;
    	case DDS.RETCODE_NO_DATA.value:
    		result = "NO_DATA";
    		break;
    	case DDS.RETCODE_OK.value:
    		result = "OK"; 
    		break;
    	case DDS.RETCODE_OUT_OF_RESOURCES.value:
    		result = "OUT_OF_RESOURCES";
    		break;
    	case DDS.RETCODE_PRECONDITION_NOT_MET.value:
    		result = "PRECONDITION_NOT_MET";
    		break;
    	case DDS.RETCODE_TIMEOUT.value:
    		result = "TIMEOUT";
    		break;
    	case DDS.RETCODE_UNSUPPORTED.value:
    		result = "UNSUPPORTED";
    		break;
    	default:
    		result = "UNKNOWN";
    		break;
    	}

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
    }

    /**
     * Logs "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>". A count
     * missing from a map prints as "null".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " +
                                aHandle + " " +
                                writeMap.get(aHandle) + " " +
                                disposeMap.get(aHandle) + " " +
                                aSrcTimestamp.sec + " " +
                                aSrcTimestamp.nanosec);
    }
    
    /**
     * The claim's result is only logged, never returned, and a DdsError is caught, so the write or
     * dispose that triggered it goes ahead anyway.
     */
    private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;
		if( claimMastershipDone ==false)
		{
			// Because the flag is set before the call, a claim that fails or throws is not tried
			// again by later calls.
			claimMastershipDone = true;

			try
			{
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if(result ==DDS.RETCODE_OK.value)
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				}
				else
				{
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId +" error code: " +result);
				}
			}
			catch(DdsError e)
			{
				result = DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
   	}
}

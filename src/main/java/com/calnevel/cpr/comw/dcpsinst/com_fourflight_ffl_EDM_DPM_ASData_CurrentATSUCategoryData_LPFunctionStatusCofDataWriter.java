package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatus;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusDataWriter;
import com.fourflight.ffl.EDM.DPM.ASData.CurrentATSUCategoryData.LPFunctionStatusHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * A DataWriter is used in order to organize the communication  for a well define topic of data and keys (in Dashboard Context).
 * It has write, registerInstance, unregisterInstance and dispose methods.
 * In order to communicate to all parties , you must have the same Topic than the partners and a Dashboard.DataWriter declares in interested in
 * data over this topic.
 */
public class com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataWriter extends AbstractDataWriter {

	/**
	 * Data allowing the creation of Data writer.
	 */
	private DcpsTopicData dcpsTopicData;

	/**
	 * DDS data writer .
	 */
	private LPFunctionStatusDataWriter lpFunctionStatusDataWriter;

	/**
	 * Data writer number.
	 */
	private int dataWriterNumber;

	/**
	 * Count writes.
	 */
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

	/**
	 * Count disposes.
	 */
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	/**
	 * Creates a CofDataWriter associated with the given DDS topic and data writer.
	 * @param   aLogger     The logger used into the application.
	 * @param   aDomainId     Domain ID (partition) used by the created DataWriter to publish over the network.
	 * @param   aTypeName     Topic type registered in DDS.
	 * @param   aTopicName     The topic name.
	 * @param   aTopic     DDS topic.
	 * @param   aDataWriter     DDS data writer.
	 * @param   aDcpsTopicData     DcpsTopicData structure.
	 * @param   aDataWriterNumber     Data writer number.
	 */
	public com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusCofDataWriter(
	   Logger aLogger,
	   int aDomainId,	   String aTypeName,
	   String aTopicName,
	   Topic aTopic,
	   DataWriter aDataWriter,
	   DcpsTopicData aDcpsTopicData,
	   int aDataWriterNumber)  {
		// The writer passed here must be an LPFunctionStatusDataWriter, since it is cast to that
		// type just below.
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic,aDataWriter);

		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		lpFunctionStatusDataWriter = (LPFunctionStatusDataWriter) aDataWriter;

		writeMap.clear();
		disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

	}

    /**
	 * Write aData over the network
	 * @param aData    the data from the system.
	 * @param aHandle    the handle of the key in this data.
    * @return         DDS return code (if successful = OK).
	 */
	public int write(LPFunctionStatus aData, long aHandle ) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
     	int result = DDS.RETCODE_NO_DATA.value;
     	
     	// The counting and timestamp path runs only when PERFO_DEBUG_RDI logging is on. Otherwise
     	// the plain DDS write is used and no counters change.
     	if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ){
     		
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's current time is used as the source timestamp, so the logged
            // seconds and nanoseconds match what was sent with the sample.
            lpFunctionStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);;

     		result = lpFunctionStatusDataWriter.write_w_timestamp(aData ,aHandle, srcTimestamp.value );
     		
     		long handle = aHandle;
     		// A handle of 0 means the caller gave no instance handle, so the writer is asked for
     		// it. This keeps counters keyed by instance rather than by 0. If the lookup also finds
     		// nothing, the counts fall under 0.
     		if( DDS.HANDLE_NIL.value == aHandle ) {
     			handle = lookupInstance(aData); 
     		}
     		
     		// The first write for a handle creates both entries, so logStat prints a dispose count
     		// of 0 rather than null.
     		if (!writeMap.containsKey(handle)) {
     			writeMap.put(handle, 1);
     			disposeMap.put(handle, 0);
     		} else {
     			int counter =  writeMap.get(handle);
     			writeMap.put(handle, counter + 1);
     		}
     		
     		final String functionName = "write";
     		logStat(functionName, handle,srcTimestamp.value );
     		
     	}else {     		
     		result = lpFunctionStatusDataWriter.write(aData,aHandle);
     	}
		
		// TIMEOUT is reported to callers as OK, so write never returns TIMEOUT.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		
    return result;
	}



    /**
	 * Write a dispose notification over the network, then unregister the instance.
	 * @param aData    the data to dispose from the system.
	 * @param aHandle    the handle of the key of this data.
    * @return         DDS return code (if successful = OK).
	 */
	public int dispose(LPFunctionStatus aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
     	int result = DDS.RETCODE_NO_DATA.value;

     	if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ){
            Time_tHolder srcTimestamp = new Time_tHolder();
            lpFunctionStatusDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);;
     	
     		long handle = aHandle;
     		if( DDS.HANDLE_NIL.value == aHandle ) {
     			handle = lookupInstance(aData); 
     		}

     		try {
	     		int counter =  0;
	     		// A handle disposed without a prior write here gets a write count of 1 and a
	     		// dispose count starting from 0, so the stat line shows numbers instead of null.
	     		if ( disposeMap.containsKey(handle) ) {
	     			counter =  disposeMap.get(handle);
	     		} else {
	     			Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusDataWriter disposed an unknown handle (create and disposed at the same time)"+aHandle+" : "+handle);
	     			writeMap.put(handle, 1);
	     		}
	     		disposeMap.put(handle, counter + 1);
	     		
	     		// The DDS call gets the caller's aHandle, not the looked-up handle, which only
	     		// keys the counters.
	     		result = lpFunctionStatusDataWriter.dispose_w_timestamp(aData ,aHandle, srcTimestamp.value );
	     		// Unregister only follows a dispose that succeeded or timed out, and its code
	     		// replaces the dispose result.
	     		if (result == DDS.RETCODE_OK.value ||
		        	result == DDS.RETCODE_TIMEOUT.value ) {
	     				result = lpFunctionStatusDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value );
				}
     		} catch (Exception e) {
     			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusDataWriter dispose unknown handle "+aHandle+" : "+handle);
     			Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_EDM_DPM_ASData_CurrentATSUCategoryData_LPFunctionStatusDataWriter dispose exception on handle "+aHandle+" : "+handle);
     			result = DDS.RETCODE_ERROR.value;

     		}
     		
     		final String functionName = "dispose";
     		logStat(functionName, handle,srcTimestamp.value );
     		
     	}else {     		
	     	result = lpFunctionStatusDataWriter.dispose(aData,aHandle);
	     	if (result == DDS.RETCODE_OK.value ||
	        	result == DDS.RETCODE_TIMEOUT.value ) {
	     			result = lpFunctionStatusDataWriter.unregister_instance(aData, aHandle);
	 		}
     	}
		
		// As in write, TIMEOUT becomes OK, including a timed-out unregister.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		
    return result;
	}


	/**
	 * Disposes all instances  over the network.
	 * @return         DDS return code (if successful = OK).
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = DDS.RETCODE_OK.value;

		Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
		// This disposes every instance of the topic, not only those written through this writer.
		// The method returns this call's code unless fetching the new writer fails below.
		result = lpFunctionStatusDataWriter.get_topic().dispose_all_data();

		if( logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI) ){
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll "+topicName+"_"+domainId);
			// The counters are reset only in PERFO_DEBUG_RDI mode. Later stat lines restart from 1
			// write and 0 disposes.
			writeMap.clear();
			disposeMap.clear();
		}

		// The writer is deleted and a new one fetched under the same number. If getDataWriter
		// throws, the error is logged, ERROR is returned and the field keeps its earlier reference.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			lpFunctionStatusDataWriter = (LPFunctionStatusDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}


/**
     * Lookup which handle is associated with the data given in parameter. Normally, it is the handle for writing
     * that our application (this Java process) have done for the specified data. 
	 * @param aData    the data to lookup.
    * @return         the handle of keys in this data, 0 is returned if nothing has been found.
	 */
	public long lookupInstance(LPFunctionStatus aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// 0 stands for "no instance found", which write and dispose test for.
		long result = DDS.HANDLE_NIL.value;
		result = lpFunctionStatusDataWriter.lookup_instance(aData);	
    return result;		
	}


    /**
	 * Begin the communication for a new topic instancied
     * NOTE: the registration is implicitely done by the first write associated to this handle.
	 * @param aData    the firstData to send.
    * @return         the handle generate.
	 */
	public long registerInstance(LPFunctionStatus aData)  {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		long result = DDS.HANDLE_NIL.value;
		
		// The returned handle can be passed to write, dispose and unregisterInstance.
		result = lpFunctionStatusDataWriter.register_instance(aData);
	
    return result;
	}



    /**
	 * Close the communication about an instancied topic
     * NOTE: this operation is implicit with dispose.
	 * @param aData    the Data to send for key values.
	 * @param aHandle    the key to decommit.
    * @return         DDS return code (if successful = OK).
	 */
	public int unregisterInstance(LPFunctionStatus aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
       	int res = DDS.RETCODE_NO_DATA.value;

       	res = lpFunctionStatusDataWriter.unregister_instance( aData, aHandle);
        return res;
	}


    /**
	 * Get the values of the key corresponding to a valid aHandle. 
	 * @param aData    returned data. (contains at least key values)
	 * @param aHandle    the handle for these key values.
    * @return         DDS return code (if successful = OK). 
	 */
	 public int getKeyValue(LPFunctionStatusHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
       	int res = DDS.RETCODE_NO_DATA.value;

       	res = lpFunctionStatusDataWriter.get_key_value(aData, aHandle);
        return res;
	}
	
    /**
	* Helper method to see which type of return code is generated
     * by the operations when something goes wrong.
	 * @param aCode    the return code (from operation return).
    * @return         the return code written in ASCII.
	 */
	protected String returnCodeToString(int aCode) {
  		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);
  		
		String result = "";
		
		switch (aCode){
			
		// Codes not listed here give "UNKNOWN", never an empty string.
		case DDS.RETCODE_OK.value : result = "OK";
			break;
		case DDS.RETCODE_ERROR.value : result = "ERROR";
			break;
		case DDS.RETCODE_UNSUPPORTED.value : result = "UNSUPPORTED";
			break;
		case DDS.RETCODE_BAD_PARAMETER.value : result = "BAD_PARAMETER";
			break;
		case DDS.RETCODE_PRECONDITION_NOT_MET.value : result = "PRECONDITION_NOT_MET";
			break;
		case DDS.RETCODE_OUT_OF_RESOURCES.value : result = "OUT_OF_RESOURCES";
			break;
		case DDS.RETCODE_NOT_ENABLED.value : result = "NOT_ENABLED";
			break;
		case DDS.RETCODE_IMMUTABLE_POLICY.value : result = "IMMUTABLE_POLICY";
			break;
		case DDS.RETCODE_INCONSISTENT_POLICY.value : result = "INCONSISTENT_POLICY";
			break;
		case DDS.RETCODE_ALREADY_DELETED.value : result = "ALREADY_DELETED";
			break;
		case DDS.RETCODE_TIMEOUT.value : result = "TIMEOUT";
			break;
		case DDS.RETCODE_NO_DATA.value : result = "NO_DATA";
			break;
		default : result = "UNKNOWN";		
		}
		
  		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		  
    return result;
	}
	
	private void logStat(final String aFunctionName, final long aHandle, final Time_t aSrcTimestamp) {
		// Counts are read from the maps, so a handle absent from them is printed as "null".
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"+aFunctionName+" "+topicName+"_"+domainId+" "+aHandle+" "+writeMap.get(aHandle)+" "+disposeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
	}
	
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicDataWriter;
import com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Specific COF DataWriter for this type.
 * Writes through the DDS DataWriter and keeps statistics when
 * RDI performance debugging is enabled.
 */
public class com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter extends AbstractDataWriter {

	/** The DCPS data root for this specialized DataWriter **/
	private DcpsTopicData dcpsTopicData;
	
	/** The specialized DataWriter - obtained from the TopicData **/
	private AlignmentStatusTopicDataWriter com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter;
		
	/** The number of this DataWriter in the TopicData  **/
	private int dataWriterNumber;
	
	/** the claimMastershipDone boolean **/
	private boolean claimMastershipDone;
		
	// ---- Statistic code : begins
	/**
	 * The HashMap storing for each topic handle the number of
	 * write operations performed.
	 */
	private Map<Long, Integer> writeMap = new HashMap<>();
	
	/**
	 * The HashMap storing for each topic handle the number of
	 * disposes performed.
	 */
	private Map<Long, Integer> disposeMap = new HashMap<>();
	
	// ---- Statistic code : END
		
	/**
	 * Creates the com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter.
	 */
	public com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicCofDataWriter(
		Logger aLogger, int aDomainId, String aTypeName,
		String aTopicName, Topic aTopic, DataWriter aDataWriter,
		DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
				
		dcpsTopicData = aDcpsTopicData;
				
		dataWriterNumber = aDataWriterNumber;
				
		// The DataWriter passed in must be an AlignmentStatusTopicDataWriter, or this cast throws
		// ClassCastException when the object is built.
		com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter = 
							(AlignmentStatusTopicDataWriter) aDataWriter;
				
		// Mastership is not claimed here; the first write, dispose or disposeAll claims it.
		claimMastershipDone = false;

		writeMap.clear();
		disposeMap.clear();			
	
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");	
	}
	
	/**
	 * Writes the given sample.
	 */
	public int write(com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		// Runs before anything is published, so mastership is requested before the first sample
		// goes out; later calls do nothing.
		claim_mastership_only_once();

		// With PERFO_DEBUG_RDI enabled, the sample carries the participant's current time as its
		// source timestamp, and logStat logs that same time, so the two can be matched.
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.write_w_timestamp(aData, aHandle,srcTimestamp.value);	
		
			
			long handle = aHandle;
			
			// A zero handle means the caller gave none. The handle is looked up after the write,
			// when the instance is known, so the statistics are keyed by a real handle.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
				
			// statistics
			if (writeMap.containsKey(Long.valueOf(handle)) == false) {
				writeMap.put(Long.valueOf(handle), Integer.valueOf(1));			
				disposeMap.put(Long.valueOf(handle), Integer.valueOf(0));			
			} else {
				int counter = writeMap.get(Long.valueOf(handle))
				.intValue();
				writeMap.put(Long.valueOf(handle), Integer.valueOf(++counter));
			}

			String functionName = "write";						
			logStat(functionName, handle, srcTimestamp.value);				

			
		} else {
			result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.write(aData, aHandle);																	
		}			

		// Return code 10 reaches the caller as 0, like success. Every other code is passed through
		// unchanged.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		
		return result;

	}
	
	/**
	 * Disposes and unregisters the given instance.
	 */	
	public int dispose(com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {			
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// The handle is resolved before the dispose, while the instance is still registered.
			long handle = aHandle;
			
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
			
			try {

				// statistics
				int counter=0;
				// A dispose of a handle never written here (written and disposed in the same
				// cycle) seeds the write count at 1. The first dispose then logs writes 1 and
				// disposes 1.
				if (disposeMap.containsKey(Long.valueOf(handle))) {
					counter = disposeMap.get(Long.valueOf(handle)).intValue();		
				} else {
                                        // Write and dispose at the same time is normal, so only the debug log is used.
                                        Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle+" : "+handle);

					writeMap.put(Long.valueOf(handle), Integer.valueOf(1));					
				}
				// The counts are updated before the DDS calls, so a dispose that fails or throws
				// is still counted.
				disposeMap.put(Long.valueOf(handle), Integer.valueOf(++counter));								
							
				result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.dispose_w_timestamp(aData, aHandle,srcTimestamp.value);
				// Unregister runs only after a dispose that returned 0 or 10. Any other code is
				// returned as it is, and no unregister is attempted.
				if ( (result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value) ) {
					result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.unregister_instance_w_timestamp(aData, aHandle,srcTimestamp.value);
				}
			} catch( java.lang.Exception e ) {
	            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter dispose unknown handle "+aHandle+" : "+handle);				
				
		        // An exception on dispose is logged at debug level and returned as an error
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter dispose exception on handle "+aHandle+" : "+handle); 
				result = DDS.RETCODE_ERROR.value;
			}							
			
			String functionName = "dispose";						
			logStat(functionName, handle, srcTimestamp.value);							
			
		} else {
			result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.dispose(aData, aHandle);
			if ( (result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value) ) {
				result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.unregister_instance(aData, aHandle);								
			}
		}

		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		
		return result;
	}
	
	/**
	 * Disposes all data of the topic and recreates the DataWriter.
	 */	
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		claim_mastership_only_once();		

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// This return code is what disposeAll returns, unless recreating the DataWriter below
		// fails, in which case an error is returned.
		int result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_topic().dispose_all_data();	

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "+topicName
                                +"_"+domainId);						
			// The counts are cleared only when statistics are enabled, since they are only kept
			// then.
			writeMap.clear();
			disposeMap.clear();
		}
		
		// The writer is deleted and fetched again under the same number, so later writes use the
		// new DataWriter.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter = 
					(AlignmentStatusTopicDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}		

		return result;
	}
	
	/**
	 * Looks up the instance handle of the given sample.
	 */
	public long lookupInstance(com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.lookup_instance(aData);	
		return result;
	}
	
	/**
	 * Registers the instance of the given sample.
	 */			
	public long registerInstance(com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		long result = DDS.HANDLE_NIL.value;
		result = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.register_instance(aData);	
		return result;
	}
	
	/**
	 * Unregisters the given instance.
	 */
	public int unregisterInstance(com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopic aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.unregister_instance(aData,aHandle);	
		return res;
	}
	
	/**
	 * Fills the holder with the key value of the given instance.
	 */
	public int getKeyValue(com.calnevel.cfl.CPR.IOData.RECData.AlignmentStatusTopicHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		int res = DDS.RETCODE_NO_DATA.value;
		res = com_calnevel_cfl_CPR_IOData_RECData_AlignmentStatusTopicDataWriter.get_key_value(aData, aHandle);	
		return res;
	}
	
	
	/**
	 * Returns a readable string for a given 
	 * DDS return code.
	 * @param aCode a given DDS return code
	 * @return a readable string for a given
	 * DDS return code
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode);
		String result = "";
		switch (aCode) {
		// Any code other than the listed DDS constants maps to UNKNOWN.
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
		default:
			result = "UNKNOWN";
			break;
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}
	
	/**
	 * Log the statistics.
	 * @param aFunctionName the name of the function
	 * @param aHandle the handle on which the statistics applied.
	 * @param aSrcTimestamp the source timestamp of the operation.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {		
		// Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_"+aFunctionName+" "+topicName+"_"+domainId+" "+
				aHandle+" "+writeMap.get(Long.valueOf(aHandle))+" "+disposeMap.get(Long.valueOf(aHandle))+" "+
				aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);		
	}
	
	/** It claim mastership on the topic if needed at the first topic publishing.
	 *  
	 *  @preconditions:
	 *      - the data writer must have been created
	 *  @exception None
	 */	
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_OK.value;
		
		if (claimMastershipDone == false) {							
			// The flag is set before the call, so a claim that fails or throws is never retried;
			// the outcome is only logged.
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership "+topicName+"_"+domainId);
				result = dcpsTopicData.claim_mastership();	
				
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic "+topicName+"_"+domainId);
				} else {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic "+topicName+"_"+domainId+" error code: "+result);				
				}
				
			} catch (DdsError e) {
				result = DDS.RETCODE_ERROR.value; // RETCODE_ERROR not output.
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);	
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic "+topicName+"_"+domainId);				
			}	
		}		
	}	
}

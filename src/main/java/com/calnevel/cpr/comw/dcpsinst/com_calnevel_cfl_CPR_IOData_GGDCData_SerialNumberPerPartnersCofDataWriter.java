package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartners;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.SerialNumberPerPartnersHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed wrapper around the SerialNumberPerPartners DDS writer. The first write, dispose or
 * disposeAll claims mastership for the topic. Per-handle write and dispose counts are kept only
 * while PERFO_DEBUG_RDI is enabled, and only for logging.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataWriter extends AbstractDataWriter {
	private DcpsTopicData dcpsTopicData;
	private SerialNumberPerPartnersDataWriter serialNumberPerPartnersDataWriter;
	private int dataWriterNumber;
	
	// Performance statistics
	private Map<Long, Integer> writeMap;
	/**
	 * Both maps are keyed by instance handle. A handle gets entries in both maps together, so
	 * logStat can print both counters. disposeAll empties them.
	 */
	private Map<Long, Integer> disposeMap;

	// Mastership done indicator
	private boolean claimMastershipDone;

	public com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersCofDataWriter(final Logger aLogger, final int aDomainId, final String aTypeName, final String aTopicName,
																				   Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		this.writeMap = new HashMap<Long, Integer>();
		this.disposeMap = new HashMap<Long, Integer>();
		
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		// aDataWriter must really be a SerialNumberPerPartnersDataWriter, otherwise this cast
		// throws ClassCastException.
		this.serialNumberPerPartnersDataWriter = (SerialNumberPerPartnersDataWriter)aDataWriter;
		this.claimMastershipDone = false;
		this.writeMap.clear();
		this.disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	}
	
	public int write(final SerialNumberPerPartners aData, final long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_OK.value;

		// Claim mastership if not already done
		claim_mastership_only_once();

		// Write data to the data writer with or without time stamp depending on the debug level setting
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// Put beginning of the time stamp here
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The participant clock supplies the time, so the logged timestamp is exactly the one
			// sent with the sample.
			this.serialNumberPerPartnersDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			
			result = this.serialNumberPerPartnersDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			
			
			// Update the write_map with the handle returned by the dds middleware
			long handle =  aHandle;
			// A handle of 0 means the caller passed none. The handle is looked up after the write,
			// when the instance exists, so statistics are keyed by the real instance.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}

			// The first write also seeds the dispose counter with 0, so the log shows "1 0" rather
			// than "1 null".
			if (!writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, counter + 1);
			} // nb of sample

			String functionName = "write";
			
			// log stat
			logStat(functionName, handle, srcTimestamp.value);
		} else {
			// Call write operation
			result = this.serialNumberPerPartnersDataWriter.write(aData, aHandle);
		}
		
		// Change TIMEOUT to OK 
		if (result == DDS.RETCODE_TIMEOUT.value) {
			// Callers never see TIMEOUT from write.
			result = DDS.RETCODE_OK.value;
		}
		
		return result;
	}
	
	public int dispose(final SerialNumberPerPartners aData, final long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_OK.value;

		// Claim mastership if not already done
		claim_mastership_only_once();

		// Dispose data to the data writer with or without time stamp depending on the debug level setting
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// Put beginning of the time stamp here
			Time_tHolder srcTimestamp = new Time_tHolder();
			this.serialNumberPerPartnersDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			
			// Increment nb of samples and handle count
			long handle = aHandle;
			// The lookup happens before dispose and unregister, while the writer still knows the
			// instance.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}
			
			// Any exception from the counters or the DDS calls is logged and swallowed, and the
			// statistics are still logged. result is then ERROR.
			try {
				int counter = 0;
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
					// For a handle never seen by write, one write is recorded so the log reads "1
					// 1" after this dispose.
					Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					this.writeMap.put(handle, 1);
				}
				
				disposeMap.put(handle, counter + 1);
				
				
				// Dispose data writer
				result = this.serialNumberPerPartnersDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// Unregister runs only after a successful or timed-out dispose, and with the same
				// timestamp. The unregister code then becomes the returned result.
				if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
					result = this.serialNumberPerPartnersDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			} catch (Exception e) {
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_SerialNumberPerPartnersDataWriter dispose exception on handle " + aHandle + " : " + handle);
				result = DDS.RETCODE_ERROR.value;
			}
			// Log statistics
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}
		else {
			// Same dispose-then-unregister rule as the timed branch, without statistics.
			result = this.serialNumberPerPartnersDataWriter.dispose(aData, aHandle);
			
			if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
				result = this.serialNumberPerPartnersDataWriter.unregister_instance(aData, aHandle);
			}
		}

		// Change TIMEOUT to OK
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		
		return result;
	}
		
	/**
	 * Disposes every instance of the topic, resets the statistics, then replaces the data writer.
	 * The dispose_all_data code is returned, or ERROR when the new writer cannot be fetched (the
	 * failure is logged).
	 */
	public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int result = DDS.RETCODE_OK.value;

		// Claim mastership if not already done
		claim_mastership_only_once();

		// Dispose all data written by the data writer
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		
		// This call goes through the topic, so it is not limited to instances counted in the maps.
		result = this.serialNumberPerPartnersDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// Log reset for disposeAll
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + this.topicName + "_" + domainId);
		
			// Reset the statistics
			this.writeMap.clear();
			this.disposeMap.clear(); 
		}
		
		// Delete the data writer and fetch a new one
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			serialNumberPerPartnersDataWriter = (SerialNumberPerPartnersDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		}
		catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}
	
	
	/** Lookup an instance
	 * 
	 * @param aData	The instance to lookup
	 * @return The handle of the lookuped instance
	 */
	public long lookupInstance(final SerialNumberPerPartners aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		// write and dispose treat a 0 handle as "no handle given".
		long result = DDS.HANDLE_NIL.value;

		result = this.serialNumberPerPartnersDataWriter.lookup_instance(aData);

		return result;
	}

	
	/** Register an instance
	 * 
	 * @param aData	The instance to register
	 * @return The handle of the registered instance
	 */	
	public long registerInstance(final SerialNumberPerPartners aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		long result = DDS.HANDLE_NIL.value;

		result = this.serialNumberPerPartnersDataWriter.register_instance(aData);

		return result;
	}


	/** Unregister an instance
	 * 
	 * @param aData	The instance to unregister
	 * @param aHandle	The handle of the instance to unregister
	 * @return The return code of the unregistration operation
	 */	
	public int unregisterInstance(final SerialNumberPerPartners aData, final long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
		
		int res = DDS.RETCODE_NO_DATA.value;

		res = this.serialNumberPerPartnersDataWriter.unregister_instance(aData, aHandle);
		return res;
	}

		
	/** Get the key value of the instance with a given handle
	 * 
	 * @param aData	The holder receiving the key value
	 * @param aHandle	The handle of the data instance to retrieve key for
	 * @return The return code of the get operation
	 */	
	public int getKeyValue(final SerialNumberPerPartnersHolder aData, final long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;

		res = this.serialNumberPerPartnersDataWriter.get_key_value(aData, aHandle);

		return res;
	}

	/**
	 * Case labels work because the DDS return codes are compile-time constants. Any unlisted code
	 * gives "UNKNOWN".
	 */
	protected String returnCodeToString(final int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
		
		String result = "";
		switch (aCode) {
			case DDS.RETCODE_ALREADY_DELETED.value :
				result = "ALREADY_DELETED";
				break;
			case DDS.RETCODE_BAD_PARAMETER.value :
				result = "BAD_PARAMETER";
				break;
			case DDS.RETCODE_ERROR.value :
				result = "ERROR";
				break;
			case DDS.RETCODE_IMMUTABLE_POLICY.value :
				result = "IMMUTABLE_POLICY";
				break;
			case DDS.RETCODE_INCONSISTENT_POLICY.value :
				result = "INCONSISTENT_POLICY";
				break;
			case DDS.RETCODE_NOT_ENABLED.value :
				result = "NOT_ENABLED";
				break;
			case DDS.RETCODE_NO_DATA.value :
				result = "NO_DATA";
				break;
			case DDS.RETCODE_OK.value :
				result = "OK";
				break;
			case DDS.RETCODE_OUT_OF_RESOURCES.value :
				result = "OUT_OF_RESOURCES";
				break;
			case DDS.RETCODE_PRECONDITION_NOT_MET.value :
				result = "PRECONDITION_NOT_MET";
				break;
			case DDS.RETCODE_TIMEOUT.value :
				result = "TIMEOUT";
				break;
			case DDS.RETCODE_UNSUPPORTED.value :
				result = "UNSUPPORTED";
				break;
			default :
				result = "UNKNOWN";
				break;
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		
		return result;
	}

	/**
	 * Log the stat
	 * \param aFunctionName The function name write or dispose
	 * \param aHandle The handle
	 * \param aSrcTimestamp The source time stamp
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// The line reads "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		// <nanosec>". For example, a first write on handle 42 prints counters "1 0".
		CommonDefs.COMW_PERFO_DEBUG_RDI(
			logger, 
			"CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " +
			aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) + " " +
			aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec
		);
	}
		
	/**
	 * Claim mastership once
	 */
	private void claim_mastership_only_once() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;
		
		// Claim mastership if not already done
		if (claimMastershipDone == false) {
			claimMastershipDone = true;
			try {
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId);
				result = dcpsTopicData.claim_mastership();
				if (result == DDS.RETCODE_OK.value) {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
				}
				else {
					Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
				}
			}
			catch (DdsError e) {
				result=DDS.RETCODE_ERROR.value;
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
				Logger.CDMW_DEBUG_NOALERT(logger, "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
			}
		}
	}		
}

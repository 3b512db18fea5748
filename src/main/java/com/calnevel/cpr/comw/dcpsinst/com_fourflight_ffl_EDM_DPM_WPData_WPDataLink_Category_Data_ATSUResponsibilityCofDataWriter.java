package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.HANDLE_NIL;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_TIMEOUT;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibility;
import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityDataWriter;
import com.fourflight.ffl.EDM.DPM.WPData.WPDataLink_Category_Data.ATSUResponsibilityHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed wrapper around ATSUResponsibilityDataWriter. Per-instance write and dispose counts are
 * kept only while PERFO_DEBUG_RDI logging is enabled.
 */
public class com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataWriter
		extends AbstractDataWriter {

	/**
	 * This specific Data Writer Class generated for the specific Data Type.
	 */

	private ATSUResponsibilityDataWriter typedDataWriter;

	/**
	 * Both maps are keyed by DDS instance handle. writeMap counts writes and disposeMap counts
	 * disposes. They are filled only on the PERFO_DEBUG_RDI path and emptied by disposeAll.
	 */
	private Map<Long, Integer> writeMap;
	private Map<Long, Integer> disposeMap;
	
	private DcpsTopicData dcpsTopicData;
	private int dataWriterNumber;



	/**
	 * @param aLogger
	 *            Logger
	 * @param aDomainId
	 *            DDS Domain ID
	 * @param aTypeName
	 *            Type Name of Data
	 * @param aTopicName
	 *            Topic name
	 * @param aTopic
	 *            DDS Topic
	 * @param aDataWriter
	 *            DDS DataWriter
	 * @param aDcpsTopicData
	 *            Topic data used to recreate the DataWriter
	 * @param aDataWriterNumber
	 *            Number of the DataWriter in the topic data
	 */
	public com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityCofDataWriter(
			Logger aLogger,
			int aDomainId,
			String aTypeName,
			String aTopicName,
			Topic aTopic,
			DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData,
			int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		writeMap = new HashMap<Long, Integer>();
		disposeMap = new HashMap<Long, Integer>();
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// aDataWriter must really be an ATSUResponsibilityDataWriter, otherwise construction fails
		// with ClassCastException.
		typedDataWriter = (ATSUResponsibilityDataWriter) aDataWriter;
		writeMap.clear();
		disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
	}


	/**
	 * Write do some stats and call the dds write() function.
	 * 
	 * @param aData
	 *            Data we want to write
	 * @param aHandle
	 *            The handle of the register instance (if we've already
	 *            registered it before)
	 * @return Return code of the dds function
	 */
	public int write(ATSUResponsibility aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = RETCODE_NO_DATA.value;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();

			/** get the source timestamp */
			typedDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);

			/** write and get the handle */
			result = typedDataWriter.write_w_timestamp(aData, aHandle,
					srcTimestamp.value);

			// A handle of 0 means the caller did not register the instance. The lookup runs after
			// the write, so the instance already exists and a real handle is counted.
			long handle = aHandle;
			if (HANDLE_NIL.value == aHandle) {
				/** Get the instance handle */
				handle = lookupInstance(aData);
			}

			/** Add the handle into the map */
			if (!writeMap.containsKey(handle)) {
				// A first write starts the instance at 1 write and 0 disposes, so logStat can
				// print both counts.
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, ++counter);
			}

			String functionName = "write";
			/** print the log info */
			logStat(functionName, handle, srcTimestamp.value);

		} else {
			/** no stat to do just write */
			result = typedDataWriter.write(aData, aHandle);
		}
		
		
		// TIMEOUT is reported as OK, so callers never receive TIMEOUT from write.
		if (result == RETCODE_TIMEOUT.value) {
			result = RETCODE_OK.value;
		}

		return result;
	}


	/**
	 * Dispose do some stats and call the dds dispose() function.
	 * 
	 * @param aData
	 *            Data we want to dispose
	 * @param aHandle
	 *            The handle of the register instance (if we've already
	 *            registered it before)
	 * @return Return code of the dds function
	 */
	public int dispose(ATSUResponsibility aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = RETCODE_NO_DATA.value;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();

			/** get the source timestamp */
			typedDataWriter.get_publisher().get_participant()
					.get_current_time(srcTimestamp);

			// As in write, a 0 handle is resolved by lookup so the counts use the real instance
			// handle.
			long handle = aHandle;
			if (HANDLE_NIL.value == aHandle) {
				/** Get the instance handle */
				handle = lookupInstance(aData);
			}

			// If anything in this block throws, it is only logged, and ERROR is returned.
			try {

				/** Add the handle into the map */
				int counter = 0;
				// An instance disposed without a counted write gets one write recorded, so both
				// maps hold the handle before logStat.
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
					Logger.CDMW_DEBUG(
							this.logger,
							"com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
					/* the missed first write is counted as a single write */
					writeMap.put(handle, 1);
				}
				disposeMap.put(handle, ++counter);

				result = typedDataWriter
						.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// Unregistering happens only after dispose returns OK or TIMEOUT, and its code
				// replaces the dispose code.
				if (result == RETCODE_OK.value
						|| result == RETCODE_TIMEOUT.value) {
					result = typedDataWriter.unregister_instance_w_timestamp(
							aData, aHandle, srcTimestamp.value);
				}
			} catch (Exception e) {
				CommonDefs.COMW_PERFO_DEBUG_RDI(
						this.logger,
						"com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(
						this.logger,
						"com_fourflight_ffl_EDM_DPM_WPData_WPDataLink_Category_Data_ATSUResponsibilityDataWriter dispose exception on handle " + aHandle + " : " + handle);
				result = RETCODE_ERROR.value;
			}

			String functionName = "dispose";
			/** print the log info */
			logStat(functionName, handle, srcTimestamp.value);

		} else {
			/** no stat to do just dispose */
			result = typedDataWriter.dispose(aData, aHandle);


			if (result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value) {
				result = typedDataWriter.unregister_instance(aData, aHandle);
			}
		}
		
		// TIMEOUT from dispose or unregister is reported as OK.
		if (result == RETCODE_TIMEOUT.value) {
			result = RETCODE_OK.value;
		}
		return result;
	}
	
	/**
	 * Dispose all the data of the topic and recreate the DataWriter.
	 * 
	 * @return Return code of the dds function
	 */
	public int disposeAll() {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int result = RETCODE_OK.value;

		Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
		  // The returned code is this dispose_all_data result, unless the writer recreation below
		  // fails.
		  result = typedDataWriter.get_topic().dispose_all_data();
		  
		  if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			  CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + topicName + "_" + domainId);
			  // Counts are reset only when PERFO_DEBUG_RDI is enabled.
			  writeMap.clear();
			  disposeMap.clear();
		  }
		  
		  /** delete and recreate the datawriter too */
			dcpsTopicData.deleteDataWriter(dataWriterNumber);

			// On DdsError the exception is logged and an error code is returned; typedDataWriter
			// keeps the reference it held before deleteDataWriter.
			try {
				typedDataWriter = (ATSUResponsibilityDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
			} catch (DdsError e) {
				FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
				result = RETCODE_ERROR.value;
			}
		  
		  return result;
	}
	

	/**
	 * @param aData
	 *            Data we want to lookup for
	 * @return Handle of the specific data
	 */
	public long lookupInstance(ATSUResponsibility aData) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		long result = HANDLE_NIL.value;

		/** lookup the handle of the data */
		result = typedDataWriter.lookup_instance(aData);

		return result;
	}
	

	/**
	 * @param aData
	 *            Data we want to register
	 * @return Handle of the specific data
	 */
	public long registerInstance(ATSUResponsibility aData) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		long result = HANDLE_NIL.value;

		/** get the handle of the data */
		result = typedDataWriter.register_instance(aData);

		return result;
	}
	

	/**
	 * @param aData
	 *            Data we want to unregister
	 * @param aHandle
	 *            The handle of the register instance (if we've already
	 *            registered it before)
	 * @return Return code of the dds function
	 */
	public int unregisterInstance(ATSUResponsibility aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int res = RETCODE_NO_DATA.value;

		/** unregister the specific instance at the topic level */
		res = typedDataWriter.unregister_instance(aData, aHandle);

		return res;
	}
	
	/**
	 * @param aData
	 *            Data we want to retrieve the key field values
	 * @param aHandle
	 *            The handle of the register instance (if we've already
	 *            registered it before)
	 * @return a code return
	 */
	public int getKeyValue(ATSUResponsibilityHolder aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

		int res = RETCODE_NO_DATA.value;

		/** get the key field values of the specific instance */
		res = typedDataWriter.get_key_value(aData, aHandle);

		return res;
	}


	/**
	 * @param aCode
	 *            Return code of a dds function
	 * @return String value of the return code
	 */
	protected String returnCodeToString(int aCode) {

		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);

		String result = "";
		/** print the string value of the code return */
		switch (aCode) {
		// Codes 0 to 11 follow the standard DDS ReturnCode_t order. Any other value gives
		// "UNKNOWN".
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

		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
		return result;
	}

	
	/**
	 * @param aFunctionName
	 *            Name of the function use
	 * @param aHandle
	 *            The handle of the register instance in use
	 * @param aSrcTimestamp
	 *            source timestamp of the operation
	 * 
	 * Print the stats
	 */
	private void logStat(String aFunctionName,
			long aHandle,
			Time_t aSrcTimestamp) {
		
		// Both maps hold the handle whenever write or dispose reach this point. For example,
		// handle 42 on topic T, domain 3, written twice and never disposed, logs "CDW_write T_3 42
		// 2 0 <sec> <nanosec>".
		CommonDefs.COMW_PERFO_DEBUG_RDI(
				this.logger ,
				"CDW_" + aFunctionName + " " + topicName + "_" + domainId + " "
						+ aHandle + " " + writeMap.get(aHandle) + " "
						+ disposeMap.get(aHandle) + " " + aSrcTimestamp.sec
						+ " " + aSrcTimestamp.nanosec);
	}


}

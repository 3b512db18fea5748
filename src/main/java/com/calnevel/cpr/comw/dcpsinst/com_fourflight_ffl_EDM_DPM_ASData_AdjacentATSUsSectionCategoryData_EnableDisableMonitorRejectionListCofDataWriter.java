package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListDataWriter;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionListHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Type : com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.EnableDisableMonitorRejectionList
 */
public class com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataWriter extends AbstractDataWriter {
	
	/**
	* Topic data that is responsible of this data writer (creation deletion)
	*/
	private DcpsTopicData	dcpsTopicData;
	
	/**
	 * Extented DDS DataWriter, specific concerning the type managed
	 */
	private EnableDisableMonitorRejectionListDataWriter com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter;

	/**
	 * Data writer number on the topic
	 */
	private int dataWriterNumber;
	
	/**
	 *  statistic for dds instance sample send per instances
	 */
	private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
	
	/**
	 * statistic for dds instance disposed per instances
	 */
	private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

         /**
 	 * Constructor of the generic data writer
 	 * @param aLogger Cdmw logger
 	 * @param aDomainId DDS domainId
 	 * @param aTypeName DDS typeName
 	 * @param aTopicName DDS topic name
 	 * @param aTopic DDS topic
 	 * @param aDataWriter DDS data writer (casted)
 	 * @param aTopicData Topic data that is responsible of this data writer (creation deletion)
 	 * @param aDataWriterNumber Data writer number on the topic
 	 */
	public com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListCofDataWriter(Logger aLogger, 
														int aDomainId, 
														String aTypeName, 
														String aTopicName, 
														Topic aTopic, 
														DataWriter aDataWriter,
														DcpsTopicData aTopicData,
														int aDataWriterNumber) {
		// Call super class
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		
		// Initialize attributes
		this.dcpsTopicData = aTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		
		// Keep this extended DataWriter - casting
		com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter = (EnableDisableMonitorRejectionListDataWriter)aDataWriter;
		
		//init map
		this.writeMap.clear();
		this.disposeMap.clear();
		
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");	
	}
	

	
	/**
	 * Method to write the data - timestamp
    	 * @param aData Data sample that is to be written
    	 * @param aHandle Handle to instance that corresponds to this data sample 
    	 * @return OMG return code
    	 */
	public int write(EnableDisableMonitorRejectionList aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// Starts as 11, which returnCodeToString names NO_DATA. Both branches overwrite it with
		// the code from the DDS write.
		int result = DDS.RETCODE_NO_DATA.value;
		
		// The per-instance counters and the source timestamp are kept only while PERFO_DEBUG_RDI
		// is enabled. Otherwise the plain write is used and the maps are never touched.
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();		
			(com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter).get_publisher().get_participant().get_current_time(srcTimestamp);
			
			// -----------------
			// write data
			// -----------------
			result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

			// if handle is 0 change it to register instance handle 
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
				// A zero handle is resolved after the write, when the writer already knows the
				// instance, so statistics are keyed by the real handle. The DDS call itself still
				// received the zero handle.
				handle = lookupInstance(aData);
			}
			// init valut pour this instance
			if (!writeMap.containsKey(handle)) {
				// On the first sample for an instance, writes start at 1 and disposes at 0, so
				// logStat prints numbers rather than null for both.
				writeMap.put(handle, new Integer(1));
				disposeMap.put(handle, new Integer(0));
			// increment write
			} else {
				int counter = writeMap.get(handle).intValue();
				// For example, an instance already written 4 times moves to 5.
				writeMap.put(handle, counter + 1);
			}
			
			String functionName = "write";
			logStat(functionName,handle,srcTimestamp.value);
		} else {
			result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.write(aData, aHandle);
		}
		
		// TIMEOUT is seen like OK - just warning
		if (result == DDS.RETCODE_TIMEOUT.value) {
			// TIMEOUT (10) is returned as OK (0). Every other code is returned unchanged.
			result = DDS.RETCODE_OK.value;
		}
		
		return result;
	}
		
        /**
    	 * Method to dispose the data
    	 * @param aData Data sample that is to be disposed
    	 * @param aHandle Handle to instance that corresponds to this data sample 
    	 * @return OMG return code
    	 */
	public int dispose(EnableDisableMonitorRejectionList aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = DDS.RETCODE_NO_DATA.value;
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();		
			(com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter).get_publisher().get_participant().get_current_time(srcTimestamp);
			
			// if handle is 0 change it to register instance handle 
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
				// The handle is resolved before the dispose, while the instance is still
				// registered with the writer.
				handle = lookupInstance(aData);
			}
			
			// -----------------
			// dispose data
			// /!\ impossible to dispose an unknown instance /!\
			// -----------------
			try {
                                // The counters are updated before dispose_w_timestamp, so a
                                // dispose that later fails or throws is still counted.
                                int counter = 0;			
                                if (disposeMap.containsKey(handle)) {
                                    counter = disposeMap.get(handle).intValue();
                                } else {
                                    Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                                    // A handle never written through this object is recorded as
                                    // written once, so its statistics line shows 1 write and 1
                                    // dispose.
                                    writeMap.put(handle, new Integer(1));
                                }
                                disposeMap.put(handle, counter + 1);

                                result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                                // dispose => unregister
                                if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
                                    // Unregister follows only a dispose that returned OK or
                                    // TIMEOUT. Its code then replaces the dispose code.
                                    result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                                }
			} catch (Exception e) {
				// The exception is logged and not rethrown. The result is 1 (ERROR), and the
				// statistics line below is still written.
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter dispose unknown handle " + aHandle + " : " + handle);
				Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter dispose exception on handle " + aHandle + " : " + handle);
				result = DDS.RETCODE_ERROR.value;
			}
			
			String functionName = "dispose";
			logStat(functionName,handle,srcTimestamp.value);
		} else {
			result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.dispose(aData,aHandle);
			
			// dispose => unregister
			if(result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
				// As in the timestamped branch, unregister runs only after OK or TIMEOUT, and its
				// code replaces the dispose code.
				result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.unregister_instance(aData, aHandle);
			}
		}
		
		// TIMEOUT is seen like OK - just warning
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}
	
	/**
	 * Method to dispose all Data
	 * @return OMG return code
	 */
	public int disposeAll () {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = DDS.RETCODE_OK.value;
		
		// -----------------
		// dispose all data
		// -----------------
		// trace in order to check if dispose_all_data is called
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// The returned code is the one from dispose_all_data on the topic, unless recreating the
		// writer below fails.
		result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.get_topic().dispose_all_data();
		
		// The statistic maps are reset only when PERFO_DEBUG_RDI is enabled. Otherwise the counts
		// carry over to the new writer.
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			// log perf debug for test
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
			// clear stat map
			writeMap.clear();
			disposeMap.clear();
		}

		// -----------------
		// Destroy DataWriter
		// -----------------
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		
		// -----------------
		// create DataWriter
		// -----------------	
		// re cast the data writer
		try {
			// The writer is deleted and then fetched again under the same number, so later calls
			// on this object go to the new writer. A DdsError here is logged, and the method then
			// returns 1 (ERROR).
			com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter = (EnableDisableMonitorRejectionListDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = DDS.RETCODE_ERROR.value;
		}
		
		return result;
	}
        
        
        /**
    	 * Method to lookup an instance
    	 * @param aData Data to be checked for existence 
    	 * @return a long representing the handle of this instance (or HANDLE_NIL)
    	 */	
	public long lookupInstance (EnableDisableMonitorRejectionList aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		long	result = DDS.HANDLE_NIL.value;
		result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.lookup_instance(aData);
		// 0 is the nil handle, returned when this writer does not know the instance.
		return result;
	}
	
	/**
	 * Method to register an instance
	 * @param aData	Data sample to identify the instance to be registered
	 * @return A long representing the registered instance
	 */
	public long registerInstance(EnableDisableMonitorRejectionList aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		long	result = DDS.HANDLE_NIL.value;
		
		// register instance
		result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.register_instance(aData);

		return result;
	}
	
	/**
	 * Method to unregister instance
	 * @param aData Data sample that is to be disposed 
	 * @param aHandle Handle to the instance to be unregistered
	 * @return OMG return code	 	
	 */	
	public int unregisterInstance (EnableDisableMonitorRejectionList aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int	res = DDS.RETCODE_NO_DATA.value;
		res = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.unregister_instance(aData, aHandle);
		return res;
	}
	
     /**
	 * Method to get  instance key of the data with the handle
	 * @param aData Holder receiving the key of the instance
	 * @param aHandle Handle to the instance
	 * @return OMG return code	 	
	 */
	public int getKeyValue (EnableDisableMonitorRejectionListHolder aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int	res = DDS.RETCODE_NO_DATA.value;
		res = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_EnableDisableMonitorRejectionListDataWriter.get_key_value(aData, aHandle);
		return res;
	}
	
	
	
	/**
	 * Convert the OMG return code to string
	 * @param aCode OMG return code
	 * @return String describing the OMG return code
	 */
	protected String returnCodeToString (int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
			
		String result="";
			
		// Codes 0 to 11 follow the DDS ReturnCode_t values. Any other value, including a negative
		// one, maps to UNKNOWN.
		switch (aCode) 
		{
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
	* Generate log traces when the function has been called (write or dispose)
	* @param aFunctionName Name of the function (string)
	* @param aHandle Instance of the written or disposed sample
	* @param aSrcTimestamp Publication timestamp
	*/	
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		// Writes one space-separated line per call. For example, "CDW_write Topic_0 42 5 0 1700
		// 500" means handle 42 on domain 0 with 5 writes and 0 disposes, then the timestamp
		// seconds and nanoseconds. Keys are looked up as Long to match the map key type, and a
		// handle missing from a map prints as null.
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
				// write or dispose
				"CDW_" + aFunctionName + " " 
				// topic name
				+ topicName + "_" + domainId + " " 
				// instance
				+ aHandle + " "
				// number of write with this instance
				+ writeMap.get(new Long(aHandle)) + " "
				// number of disposed with this instance
				+ disposeMap.get(new Long(aHandle)) + " "					
				// time stamp second 
				+ aSrcTimestamp.sec + " " 
				// time stamp nanosecond    
				+ aSrcTimestamp.nanosec);
	}
}

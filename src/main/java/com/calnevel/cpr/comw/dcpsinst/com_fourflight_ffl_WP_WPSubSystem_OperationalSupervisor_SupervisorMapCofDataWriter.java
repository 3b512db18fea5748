package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMap;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapDataWriter;
import com.fourflight.ffl.WP.WPSubSystem.OperationalSupervisor.SupervisorMapHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Description: a wrapper of the original DCPS DataWriter with statistics logs and erroneous behaviors handling
 * </p>
 */
public class com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataWriter extends AbstractDataWriter
{

    /**
     * Topic data that owns this writer; disposeAll uses it with dataWriterNumber to delete and
     * recreate the DCPS writer.
     */
    private DcpsTopicData dcpsTopicData; 
    private SupervisorMapDataWriter supervisorMapDataWriter; // SupervisorMapDataWriter DCPS
    private int dataWriterNumber;
    /**
     * Number of writes per instance handle. Updated only while PERFO_DEBUG_RDI logging is enabled
     * and cleared by disposeAll.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Number of disposes per handle. Gets a 0 entry on a handle's first write, so logStat prints 0
     * rather than null.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    /**
	 * <p>Constructor</p>
	 *
	 * @param aLogger Logger for log files
	 * @param aDomainId Concern domain
	 * @param aTypeName DCPS type name
	 * @param aTopicName DCPS topic name
     * @param aTopic DCPS topic
     * @param aDataWriter DCPS DataWriter
     * @param aDcpsTopicData DCPS topic data
	 * @param aDataWriterNumber number of the DataWriter within the topic data
	 */
    public com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapCofDataWriter(Logger aLogger, int aDomainId, String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
		supervisorMapDataWriter = (SupervisorMapDataWriter)aDataWriter;
		writeMap.clear();
		disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }
    
    public int write(SupervisorMap aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // Every branch below overwrites this value. It is only a placeholder.
        int result = DDS.RETCODE_NO_DATA.value;

        // The timestamp and counters are kept only when performance debug logging is on. Otherwise
        // this is a plain DDS write.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
        	Time_tHolder srcTimestamp = new Time_tHolder(); 
        	
        	// The sample is stamped with the participant's clock, so the time in the log is the
        	// same as the one sent with the data.
        	supervisorMapDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
        	
        	result = supervisorMapDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
        	
        	// Check if the lookup_instance method is called
            long handle = aHandle;
            // Handle 0 is the DDS nil handle, so the caller did not register the instance. The
            // lookup runs after the write, so the instance exists and the counters are keyed on
            // its real handle.
            if (DDS.HANDLE_NIL.value == aHandle){
	            handle = lookupInstance(aData);
            }
            
            // Increment the write counter
            if(!writeMap.containsKey(handle)) {
            	writeMap.put(handle, 1);
            	disposeMap.put(handle, 0);
            } else {
            	int counter = writeMap.get(handle);
            	writeMap.put(handle, ++counter);
            }

            // Print statistics if activated
            String functionName = "write";
        	logStat(functionName,handle, srcTimestamp.value);
        }
        else {
        	result = supervisorMapDataWriter.write(aData, aHandle);
        }

        // Callers never see TIMEOUT. A write that timed out is reported as OK.
        if(result == DDS.RETCODE_TIMEOUT.value) {
        	result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * The instance is disposed and then unregistered. The returned code is the unregister result
     * when dispose gave OK or TIMEOUT, and the dispose result otherwise.
     */
    public int dispose(SupervisorMap aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_NO_DATA.value;

        // If activated, print statistics
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder(); 

			supervisorMapDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // Check if the lookup_instance method is called
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle){
	            handle = lookupInstance(aData);
            }

            // Any exception from counting or from the DDS calls is logged and swallowed, and
            // result is set to ERROR.
            try {
				// Increment the dispose counter
	            int counter = 0;
	            if(disposeMap.containsKey(handle)) {
	                counter = disposeMap.get(handle);
	            } else { // Handling a disposed handle unknown by the writer
	            	// A dispose with no earlier counted write seeds the write counter at 1, so the
	            	// statistics line shows one write and one dispose.
	            	Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
	            	// The handle was never counted as written, so create a write record for it
	            	writeMap.put(handle, 1);
	            }
	            disposeMap.put(handle, ++counter);
				// The caller's handle is passed, which may be 0. DDS then resolves the instance
				// from the key in aData.
				result = supervisorMapDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// Unregistering only follows a dispose that succeeded or timed out.
				if((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
					result = supervisorMapDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
            } catch(Exception e) {
            	// Handling a disposed handle unknown by the writer
            	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapDataWriter dispose unknown handle " + aHandle + " : " + handle);
							Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_OperationalSupervisor_SupervisorMapDataWriter dispose exception on handle " + aHandle + " : " + handle);
            	result = DDS.RETCODE_ERROR.value;
            }
            // Print statistics
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
        	result = supervisorMapDataWriter.dispose(aData, aHandle);
			if((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
				result = supervisorMapDataWriter.unregister_instance(aData, aHandle);
			}
        }
        
        if(result == DDS.RETCODE_TIMEOUT.value) {
        	result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    /**
     * Disposes all data on the topic, then replaces the writer. The return value is that of
     * dispose_all_data, or ERROR if the recreation fails.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		result = supervisorMapDataWriter.get_topic().dispose_all_data();

        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId) ;

			// Clear the according dispose and write counters
			writeMap.clear();
			// Every instance is gone, so the per-handle counters start again from empty.
			disposeMap.clear();
		}
		
		// Delete the DataWriter
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		// recreation of datawriter
		try {
			// If recreation throws, it is logged, ERROR is returned and the previous writer
			// reference is kept.
			supervisorMapDataWriter = (SupervisorMapDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}
        return result;
    }

    public long lookupInstance(SupervisorMap aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = supervisorMapDataWriter.lookup_instance(aData);
        return result;
    }

    public long registerInstance(SupervisorMap aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = supervisorMapDataWriter.register_instance(aData);
        return result;
    }

    public int unregisterInstance(SupervisorMap aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value ;
        res = supervisorMapDataWriter.unregister_instance(aData, aHandle);
        return res;
    }

    public int getKeyValue(SupervisorMapHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value ;
        res = supervisorMapDataWriter.get_key_value(aData, aHandle);
        return res;
    }

    /**
     * Any code not listed here gives "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

        String result = "";
        switch (aCode) {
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
            default :
                result = "UNKNOWN";
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }
	
	/**
	 * Method logStat.
	 * @param aFunctionName String
	 * @param aHandle long
	 * @param aSrcTimestamp Time_t
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
        // <nanosec>.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle +
                " " + writeMap.get(aHandle) +
                " " + disposeMap.get(aHandle) +
				" " + aSrcTimestamp.sec +
				" " +  aSrcTimestamp.nanosec) ;
	}
}

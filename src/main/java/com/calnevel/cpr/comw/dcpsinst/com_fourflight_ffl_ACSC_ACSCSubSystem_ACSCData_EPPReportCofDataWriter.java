package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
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
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReport;
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportDataWriter;
import com.fourflight.ffl.ACSC.ACSCSubSystem.ACSCData.EPPReportHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements abstract methods of AbstractDataWriter.
 */
public class com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataWriter extends
        AbstractDataWriter {
    private DcpsTopicData dcpsTopicData;
    private EPPReportDataWriter com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter;
    private int dataWriterNumber;
    /**
     * Counters of writes and disposes per instance handle, read only by logStat. They are updated
     * only while PERFO_DEBUG_RDI is enabled.
     */
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();
    
    /**
     * com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataWriter Constructor.
     * 
     * @param aLogger
     * @param aDomainId
     * @param aTypeName
     * @param aTopicName
     * @param aTopic
     * @param aDataWriter
     * @param aDcpsTopicData
     * @param aDataWriterNumber
     */
    public com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportCofDataWriter(Logger aLogger, 
            int aDomainId,
            String aTypeName, 
            String aTopicName,
            Topic aTopic, 
            DataWriter aDataWriter,
            DcpsTopicData aDcpsTopicData,
            int aDataWriterNumber) {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
       
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if the given writer is not an EPPReportDataWriter.
        com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter = (EPPReportDataWriter) aDataWriter;
        
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

   

    /**
     * Call the write operation according to the dcps data writer type. A specific flag can be
     * applied for DCPS performance debug (avoid to print verbose in local mode if possible)
     * 
     * @param aData the data to be publish
     * @param aHandle the associated handle of the aData param
     * @return a DDS RETCODE computed by data writer. The convert operation is sent to provide
     * explanations about error.
     */
    public int write(EPPReport aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_NO_DATA.value;
       
        // In trace mode the participant's current time is used as source timestamp, so the logged
        // time matches the one sent with the sample.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp =new Time_tHolder();
            com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.
                get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.
                write_w_timestamp(aData, aHandle, srcTimestamp.value);

            // A zero handle is resolved from the key fields of aData so the write is counted on
            // its instance. A lookup that also returns 0 counts under 0.
            long handle = aHandle;
            if(DDS.HANDLE_NIL.value == aHandle) {
                 handle = lookupInstance(aData);
            }
            // The first write of a handle also sets its dispose counter to 0, so the trace prints
            // "1 0" rather than a missing count.
            if(!writeMap.containsKey(handle)) {
            	writeMap.put(handle, 1);
            	disposeMap.put(handle, 0);
            } else {
            	int counter = writeMap.get(handle).intValue();
            	writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.write(aData, aHandle);
        }
        
        
        // TIMEOUT is reported as OK, so callers never receive RETCODE_TIMEOUT from write.
        if(result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }
        
        return result;
    }
    
    /**
     * Call the dispose operation according to the dcps data writer type. A specific flag can be
     * applied for DCPS performance debug (avoid to print verbose in local mode if possible)
     * 
     * @param aData the data to be disposed
     * @param aHandle the associated handle of the aData param
     * @return a DDS RETCODE computed by data writer. The convert operation is sent to provide
     * explanations about error.
     */
    public int dispose(EPPReport aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_NO_DATA.value;
        
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp =new Time_tHolder();
            com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.
                get_publisher().get_participant().get_current_time(srcTimestamp);
            
            // A zero handle is resolved from the key fields, as in write.
            long handle = aHandle;
            if(DDS.HANDLE_NIL.value == aHandle) {
                 handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // A handle disposed with no recorded write gets a write count of 1, then a dispose
                // count of 1, and the trace shows it created and disposed together.
                if(disposeMap.containsKey(handle)) {
                	counter = disposeMap.get(handle).intValue();
                } else {
                    Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);              	
                	writeMap.put(handle, 1);
                }
            	// The dispose counter is raised before the DDS call, so a dispose that fails or
            	// throws is counted too.
            	disposeMap.put(handle, counter + 1);
                
                // Unregistering follows only a dispose that returns OK or TIMEOUT, and its code
                // becomes the result. A failed dispose leaves the instance registered.
                result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.
                    dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                if(result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value) {
                    result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.
                        unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) {
                // Exceptions are logged and not rethrown, and RETCODE_ERROR is returned.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Outside trace mode dispose and unregister run in the same order, without timestamps
            // or counters.
            result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.dispose(aData, aHandle);
            if(result == RETCODE_OK.value || result == RETCODE_TIMEOUT.value) {
                result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // TIMEOUT from either dispose or unregister is returned as OK.
        if(result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }
        
        return result;
   }
    /**
     * Call the dispose all operation according to the dcps data writer type.
     * 
     * @return a DDS RETCODE computed by data writer. The convert operation is sent to provide
     * explanations about error.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_OK.value;
        
        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");

        // The returned code is that of dispose_all_data, unless the writer replacement that follows
        // fails.
        result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.get_topic().dispose_all_data();
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);   	
            // Counters are cleared only in trace mode, the only mode that fills them.
            writeMap.clear();
            disposeMap.clear();
        }

        // once the dispose call is ended we get back the dataWriter from the dcpsTopicData
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // The writer is deleted and fetched again under the same number. A DdsError from
        // getDataWriter is logged and reported as RETCODE_ERROR, and the field keeps its previous reference.
        try {
            com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter = (EPPReportDataWriter)
            dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch ( DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;
        } 
    /**
     * Call the lookup instance operation according to the dcps data writer type.
     * 
     * @param aData the data to be use for lookup
     * @return the handle associated to aData in parameters
     */
    public long lookupInstance(EPPReport aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.lookup_instance(aData);
      
       return result;
    }
    /**
     * Call the register instance operation according to the dcps data writer type.
     * 
     * @param aData the data to be use for register
     * @return the handle associated to aData in parameters
     */
    public long registerInstance(EPPReport aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.register_instance(aData);
       return result;
    }

    /**
     * Call the unregister instance operation according to the dcps data writer type.
     * 
     * @param aData the data to be use for unregister
     * @param aHandle the associated handle of the aData param
     * @return a DDS RETCODE computed by data writer. The convert operation is sent to provide
     * explanations about error.
     */
    public int unregisterInstance(EPPReport aData, long aHandle) {
     	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
     	int res = RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.unregister_instance(aData, aHandle);	
        return res;
    }
    
    /**
     * Call getKeyValue operation on the DataWriter.
     * 
     * @param aData The data representing the keys.
     * @param aHandle The handle associated with the instance.
     * @return a DDS RETCODE computed by data writer.
     */
    public int getKeyValue(EPPReportHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_ACSC_ACSCSubSystem_ACSCData_EPPReportDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    /**
     * Converts a DDS return code into its readable name.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        
        String result = "";        
        // Values 0 to 11 follow the DDS standard return codes. Any other value maps to "UNKNOWN".
        switch(aCode) {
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
           break;
       }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    
    /**
     * Prints "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>". A
     * handle absent from a map prints "null". It is called only from the trace branches.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
    	CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" + aFunctionName + " " + 
    			topicName + "_" + domainId + " " 
    			+ aHandle + " " 
    			+ writeMap.get(aHandle) + " " 
    			+ disposeMap.get(aHandle) + " "
    			+ aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

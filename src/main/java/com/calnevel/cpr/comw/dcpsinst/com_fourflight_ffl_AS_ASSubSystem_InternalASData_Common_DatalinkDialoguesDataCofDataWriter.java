/*
 * Wraps a typed DDS writer for DatalinkDialoguesData and passes write, dispose, instance lookup,
 * registration, unregistration and key queries on to it, turning a TIMEOUT from write and dispose
 * into OK. When the logger is enabled for CommonDefs.PERFO_DEBUG_RDI, write and dispose take the
 * participant's current time as the source timestamp. They also resolve a nil handle through
 * lookupInstance, keep write and dispose counts for each handle in two maps, and log a statistics
 * line through logStat. disposeAll clears those maps at the same logging level and swaps the
 * wrapped writer for one fetched from dcpsTopicData, so the writer field can change while the
 * object lives.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesData;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataDataWriter;
import com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.DatalinkDialoguesDataHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataWriter extends AbstractDataWriter {
    private DcpsTopicData dcpsTopicData;
    /**
     * The same object as the DataWriter given to the constructor, cast to its typed interface;
     * disposeAll replaces it, and the forwarding methods read it at each call.
     */
    private DatalinkDialoguesDataDataWriter com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter;
    /**
     * The key under which disposeAll deletes this writer in dcpsTopicData and fetches it again.
     */
    private int dataWriterNumber;
    
    /**
     * The number of logged writes for each instance handle, filled only while PERFO_DEBUG_RDI
     * logging is enabled; an entry starts at 1 on the first such write, or on a dispose of a
     * handle not yet seen.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * The number of logged disposes for each handle; write seeds a new handle with 0, so logStat
     * prints 0 for it rather than null.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();	
    
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataCofDataWriter(Logger aLogger, int aDomainId, String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber)  {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException if aDataWriter is not the typed writer for this data
        // type.
        this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter = (DatalinkDialoguesDataDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");              
    }
    
    public int write(DatalinkDialoguesData aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, ""); 
        // This initial NO_DATA value is always overwritten by one of the two branches below.
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // A single reading of the participant's clock is both handed to DDS and logged, so the
            // logged time matches the sample's source timestamp.
            com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // A nil handle leaves DDS to find the instance from aData's key; lookupInstance gets
            // that instance's handle so the counters are not keyed by nil.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = lookupInstance(aData);            	
            }
            // On the first write to a handle, the write count starts at 1 and the dispose count at
            // 0; for example, three writes to handle 42 leave writeMap at 42→3.
            if (!writeMap.containsKey(handle)) {
            	writeMap.put(handle, 1);
            	disposeMap.put(handle, 0);
            } else {
            	int counter = writeMap.get(handle);
            	writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Below the debug level no counters or timestamps are kept, and DDS stamps the sample
            // itself.
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.write(aData, aHandle);
        }
        if (result == DDS.RETCODE_TIMEOUT.value) {
            // a timeout counts as success
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }
    
    /**
     * Disposes the instance and, if that returned OK or TIMEOUT, unregisters it, so the returned
     * code is the unregister result in that case and the dispose result otherwise.
     */
    public int dispose(DatalinkDialoguesData aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                // get the correct handle associated with data
                handle = lookupInstance(aData);
            }
            try {
                int counter = 0;
                // A handle never written through this object gets a write count of 1 so the logged
                // line has both counts; for example, a first dispose of unknown handle 7 logs "7 1
                // 1".
                if (disposeMap.containsKey(handle)) {
                   counter = disposeMap.get(handle);
                } else {
                	Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // The dispose count goes up before the DDS call, so it also counts attempts that
                // end in an error or exception.
                disposeMap.put(handle, ++counter);
                result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                    // unregister the instance
                    result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } catch (Exception e) { 
                // The exception is logged, not rethrown, and 1 (ERROR) is returned.
                CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }              
            String functionName = "dispose";
            // Statistics are logged even when the dispose threw and result is ERROR.
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Runs the same dispose-then-unregister sequence as the timestamped branch, without
            // counters or exception handling.
            result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.dispose(aData, aHandle);
        
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
                // unregister the instance
                result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.unregister_instance(aData, aHandle);
            }
        }
        if (result == DDS.RETCODE_TIMEOUT.value) {
            // a timeout counts as success
            result = DDS.RETCODE_OK.value;
        }
        return result;        
    }
    
    /**
     * Disposes all data of the topic, then deletes this writer in dcpsTopicData and fetches a new
     * one under the same number. The returned code comes from dispose_all_data, or is 1 (ERROR)
     * if the new one cannot be fetched.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // The call goes through the writer's topic rather than through the writer itself.
        result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.get_topic().dispose_all_data();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);
            // The counters are cleared only at this logging level, because only then does anything
            // fill them.
            writeMap.clear();
            disposeMap.clear();
        }
        
        // delete past com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        
        // recreate new com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter
        try {
            // On DdsError the field keeps its previous writer, the error is logged and 1 (ERROR) is
            // returned.
            this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter = (DatalinkDialoguesDataDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        } catch(DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        // When the fetch succeeds, result keeps the dispose_all_data code even if it is an error;
        // unlike write and dispose, TIMEOUT is not turned into OK here.
        return result;
    }
    
    /**
     * Returns DDS's handle for aData's instance, which write and dispose use when given a nil
     * handle; the HANDLE_NIL initial value is always overwritten.
     */
    public long lookupInstance(DatalinkDialoguesData aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.lookup_instance(aData);
        return result;
    }
    
    /**
     * Registers aData's instance with the current writer and returns its handle; the counters are
     * left untouched.
     */
    public long registerInstance(DatalinkDialoguesData aData) {  
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.register_instance(aData);        
        return result;
    }
    
    /**
     * Unregisters without disposing and without touching the counters; the DDS code is returned as
     * is, TIMEOUT included.
     */
    public int unregisterInstance(DatalinkDialoguesData aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.unregister_instance(aData, aHandle);        
        return res;
    }
    
    /**
     * Fills the holder with the key fields of the instance behind aHandle and returns the DDS code
     * as is.
     */
    public int getKeyValue(DatalinkDialoguesDataHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        res = com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_DatalinkDialoguesDataDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    /**
     * Maps a DDS return code to its constant name; any code outside the twelve listed cases gives
     * "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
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
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }
    
    /**
     * Emits one line shaped "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
     * <nanosec>", for example "CDW_write T_3 42 3 0 100 500".
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
	    CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " "
	                    + aHandle + " " + this.writeMap.get(aHandle) + " "
	                    + this.disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);	                                 
	}
}

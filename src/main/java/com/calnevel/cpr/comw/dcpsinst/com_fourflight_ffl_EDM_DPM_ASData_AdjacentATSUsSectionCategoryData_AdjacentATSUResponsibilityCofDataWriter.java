/*
 * Publishes AdjacentATSUResponsibility samples through a typed DDS data writer, and tracks a
 * per-instance count of writes and disposes for performance logging. When the PERFO_DEBUG_RDI
 * level is enabled, write and dispose use the timestamped DDS calls with the participant's current
 * time, update the two counter maps keyed by instance handle, and log one stat line per call.
 * Otherwise they call the plain DDS operations and keep no counters. Every dispose is followed by
 * an unregister, and TIMEOUT is reported to callers as OK. disposeAll clears the whole topic, then
 * replaces the typed writer with a freshly fetched one, which all later calls use.
 */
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

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibility;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityDataWriter;
import com.fourflight.ffl.EDM.DPM.ASData.AdjacentATSUsSectionCategoryData.AdjacentATSUResponsibilityHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataWriter
                                extends AbstractDataWriter {

    private DcpsTopicData            dcpsTopicData;
    /**
     * Typed view of the writer passed to the constructor; disposeAll reassigns it to the writer
     * fetched again from dcpsTopicData.
     */
    private AdjacentATSUResponsibilityDataWriter com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter;
    private int                      dataWriterNumber;

    /**
     * Number of writes per instance handle, changed only while PERFO_DEBUG_RDI is enabled; logStat
     * prints it next to the dispose count.
     */
    private Map<Long, Integer>       writeMap   = new HashMap<Long, Integer>();
    /**
     * Number of disposes per instance handle; write seeds it with 0 on an instance's first write,
     * so both counts exist when logStat runs.
     */
    private Map<Long, Integer>       disposeMap = new HashMap<Long, Integer>();

    public com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityCofDataWriter(
            Logger aLogger, 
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
        com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter = (AdjacentATSUResponsibilityDataWriter)aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    public int write(AdjacentATSUResponsibility aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        // The initial NO_DATA is always overwritten by one of the two branches.
        int result = RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The timestamp is taken once and used both as the sample's source timestamp and in
            // the logged stat, so the two match.
            this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter
                    .write_w_timestamp(aData, aHandle, srcTimestamp.value);
            // A nil handle is resolved through lookupInstance after the write, so the counters are
            // keyed on the real instance handle.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = this.lookupInstance(aData);
            }
            // Example: the first write of instance H stores writes=1 and disposes=0, and a second
            // write makes writes=2.
            if (!writeMap.containsKey(handle)) {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            } else {
                int counter = writeMap.get(handle).intValue();
                writeMap.put(handle, counter + 1);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.write( 
                     aData,
                     aHandle);
        }
        // TIMEOUT from the DDS write is treated as success and returned to the caller as OK.
        if (result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }
        return result;
    }

    public int dispose(AdjacentATSUResponsibility aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            // The handle is resolved before the dispose and unregister calls below, so the
            // counters use the handle the instance has at that moment.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = this.lookupInstance(aData);
            }
            try
            {
            	int counter = 0;
                // For a handle never written, the counter stays 0 and writes is set to 1, so after
                // the next step both counts are 1.
                if (disposeMap.containsKey(handle)) {
                	counter = disposeMap.get(handle).intValue();
                } else {
                	Logger.CDMW_DEBUG(logger, 
                			"com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter disposed an unknown handle (create and disposed at the same time)" 
                			+ aHandle + " : " + handle);
                	//Lets correct this by adding a write to this handle so that logstats has a coherent sequence (Write followed by a dispose)
                	writeMap.put(handle, 1);
                }
                // Example: after two writes of H, the counts go from writes=2, disposes=0 to
                // writes=2, disposes=1, before the DDS dispose is even tried.
                disposeMap.put(handle, counter + 1);
                result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter
                		.dispose_w_timestamp(
                                aData, 
                                aHandle, 
                                srcTimestamp.value);
                // The instance is unregistered only when the dispose returned OK or TIMEOUT;
                // otherwise the dispose's error code is returned and the instance stays
                // registered.
                if ( (result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value) ) {
                    result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter
                    		.unregister_instance_w_timestamp(
                                    aData, 
                                    aHandle, 
                                    srcTimestamp.value);
                }
            }
            catch (Exception e) {
            	// Any exception from the counter updates or the DDS calls turns the result into
            	// ERROR; the stat line below is still logged.
            	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, 
            			"com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter dispose unknown handle "+aHandle + " : " + handle);
            	Logger.CDMW_DEBUG(logger, 
            			"com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter dispose exception on handle " + aHandle + " : " + handle);
            	result = RETCODE_ERROR.value;
            }
            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Without performance logging, the same dispose-then-unregister order is used, with no
            // timestamps and no counters.
            result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.dispose( 
                     aData, 
                     aHandle);
            if ( (result == RETCODE_OK.value) || (result == RETCODE_TIMEOUT.value) ) {
                result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.unregister_instance(
                         aData, 
                         aHandle);
            }
        }
        // The result here is the unregister's code whenever the dispose succeeded, so a TIMEOUT
        // from either call becomes OK.
        if (result == RETCODE_TIMEOUT.value) {
            result = RETCODE_OK.value;
        }
        return result;
    }
    
    /**
     * Disposes every instance of the topic. Then the data writer is deleted and fetched again by
     * its number. The returned code is that of dispose_all_data, or ERROR if fetching the data
     * writer again fails.
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // dispose_all_data acts on the topic rather than on this writer, so it covers every
        // instance of the topic.
        result = this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.get_topic().dispose_all_data();
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
    		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                    "CDW_disposeAll " + topicName + "_" + domainId);
    		// Counters are reset only when performance logging is enabled, which matches write and
    		// dispose filling them only in that mode.
    		writeMap.clear();
    		disposeMap.clear();
    	}
		// The writer is deleted through dcpsTopicData under its number and fetched again under the
		// same number; the new object replaces the typed field used by every other method.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			this.com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter = (AdjacentATSUResponsibilityDataWriter)(dcpsTopicData.getDataWriter(dataWriterNumber));
		} catch(DdsError e) {
			// If getDataWriter throws DdsError, the typed field keeps its previous value and ERROR
			// replaces the dispose_all_data code.
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = RETCODE_ERROR.value;
		}
        return result;
    }

    public long registerInstance(AdjacentATSUResponsibility aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // Returns the handle that DDS assigns to the instance keyed by aData; the HANDLE_NIL start
        // value is always overwritten.
        result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.register_instance(aData);
        return result;
    }

    public long lookupInstance(AdjacentATSUResponsibility aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;
        // Also used by write and dispose to turn a nil handle into the instance's handle for the
        // counter maps.
        result = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.lookup_instance(aData);
        return result;
    }

    public int unregisterInstance(AdjacentATSUResponsibility aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = DDS.RETCODE_NO_DATA.value;
        // Unregisters without disposing, unlike dispose, which does both.
        res = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.unregister_instance( 
                aData, 
                aHandle); 
        return res;
    }

    public int getKeyValue(AdjacentATSUResponsibilityHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int res = RETCODE_NO_DATA.value;
        // DDS fills the holder with the key fields of the instance behind aHandle; the return code
        // reports whether it succeeded.
        res = com_fourflight_ffl_EDM_DPM_ASData_AdjacentATSUsSectionCategoryData_AdjacentATSUResponsibilityDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    /**
     * Maps a DDS return code to its name for log messages; any code not listed yields "UNKNOWN".
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);
        String result = "";
        switch(aCode) {
            case RETCODE_OK.value: result = "OK"; break;
            case RETCODE_ERROR.value: result = "ERROR"; break;
            case RETCODE_UNSUPPORTED.value: result = "UNSUPPORTED"; break;
            case RETCODE_BAD_PARAMETER.value: result = "BAD_PARAMETER"; break;
            case RETCODE_PRECONDITION_NOT_MET.value: result = "PRECONDITION_NOT_MET"; break;
            case RETCODE_OUT_OF_RESOURCES.value: result = "OUT_OF_RESOURCES"; break;
            case RETCODE_NOT_ENABLED.value: result = "NOT_ENABLED"; break;
            case RETCODE_IMMUTABLE_POLICY.value: result = "IMMUTABLE_POLICY"; break;
            case RETCODE_INCONSISTENT_POLICY.value: result = "INCONSISTENT_POLICY"; break;
            case RETCODE_ALREADY_DELETED.value: result = "ALREADY_DELETED"; break;
            case RETCODE_TIMEOUT.value: result = "TIMEOUT"; break;
            case RETCODE_NO_DATA.value: result = "NO_DATA"; break;
            default: result = "UNKNOWN"; break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
        // Example line: "CDW_write T_0 H 2 0 sec nanosec", giving topic and domain, handle, write
        // count, dispose count and the source timestamp.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle)
                                        + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

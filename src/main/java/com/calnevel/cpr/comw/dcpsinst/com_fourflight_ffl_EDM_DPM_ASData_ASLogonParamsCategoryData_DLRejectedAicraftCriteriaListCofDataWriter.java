/*
 * Forwards writes, disposes, registrations and key lookups for one DLRejectedAicraftCriteriaList
 * topic to a typed DDS data writer, and reports a TIMEOUT from write or dispose as OK. When the
 * logger is enabled for PERFO_DEBUG_RDI, write and dispose are stamped with the participant's
 * current time. In that mode two maps also count writes and disposes per instance handle, and
 * logStat prints those counts after each call. A dispose is followed by an unregister when it
 * returns OK or TIMEOUT. disposeAll disposes the whole topic, clears the counters in debug mode,
 * then takes the writer that dcpsTopicData holds under dataWriterNumber.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaList;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListDataWriter;
import com.fourflight.ffl.EDM.DPM.ASData.ASLogonParamsCategoryData.DLRejectedAicraftCriteriaListHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataWriter extends AbstractDataWriter {

    private DcpsTopicData dcpsTopicData;
    private int dataWriterNumber;
    /**
     * Per-instance write count keyed by the resolved handle; it is filled only in PERFO_DEBUG_RDI
     * mode and read back by logStat.
     */
    private Map<Long, Integer> _writeMap = new HashMap<Long, Integer>();
    /**
     * Per-instance dispose count kept in step with _writeMap: every handle entered in one map is
     * entered in the other, so logStat finds both counts.
     */
    private Map<Long, Integer> _disposeMap = new HashMap<Long, Integer>();

    /**
     * Typed view of the writer passed to the constructor; every DDS call goes through it, and
     * disposeAll replaces it.
     */
    private DLRejectedAicraftCriteriaListDataWriter com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter;

    /**
     * Constructor
     */
    public com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListCofDataWriter(
    		Logger logger,
        int domainIdToRegister,
        String typeName,
        String topicName,
        Topic topic,
        DataWriter dataWriter,
        DcpsTopicData dcpsTopicData,
        int dataWriterNumber) {
        super(logger, domainIdToRegister, typeName, topicName, topic, dataWriter);
        this.dcpsTopicData = dcpsTopicData;
        this.dataWriterNumber = dataWriterNumber;

		// The cast throws ClassCastException if dataWriter is not a
		// DLRejectedAicraftCriteriaListDataWriter.
		this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter = ((DLRejectedAicraftCriteriaListDataWriter) dataWriter);
			_writeMap.clear();
			_disposeMap.clear();

    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
    }

    /**
     * write method
     */
    public int write (
    		DLRejectedAicraftCriteriaList aData,
         long aHandle) {

    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    	int result = DDS.RETCODE_NO_DATA.value;

    	// Only in this debug mode is an explicit timestamp taken and are the counters kept; the
    	// plain write below passes no timestamp.
    	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

    		Time_tHolder srcTimestamp = new Time_tHolder();
    		// The time comes from the participant's clock, so the sample and the logged line carry
    		// the same timestamp.
    		com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

    		result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

    		long handle = aHandle;
    		// With a nil handle the instance is resolved by key, and the lookup runs after the
    		// write so that an instance the write just created can already be found.
    		if (DDS.HANDLE_NIL.value == aHandle) {
    			handle =  lookupInstance(aData);
    		}

    		// The first write of a handle starts it at 1 write and 0 disposes, and each later
    		// write adds one, so three writes of the same instance log a write count of 3.
    		if (!_writeMap.containsKey(handle)) {
    			_writeMap.put(handle, 1);
    			_disposeMap.put(handle, 0);
    		} else {
    			int counter = _writeMap.get(handle).intValue();
    			_writeMap.put(handle, counter + 1);
    		}

    		String functionName = "write";
    		logStat(functionName, handle, srcTimestamp.value);

    	} else {
    		result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.write(aData, aHandle);
    	}

    	// a TIMEOUT (10) is reported as OK (0)
        if (result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;

        return result;
    }

    /**
     * dispose method
     */
    public int dispose (
    		DLRejectedAicraftCriteriaList aData,
        long aHandle)

    {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    	int result = DDS.RETCODE_NO_DATA.value;

    	if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {

    		Time_tHolder srcTimestamp = new Time_tHolder();
      	com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

      	// The resolved handle only keys the counters; the DDS calls below still receive aHandle as
      	// passed.
      	long handle = aHandle;
          if (DDS.HANDLE_NIL.value == aHandle) {
              handle =  lookupInstance(aData);
          }

      	try {

      		int counter = 0;
      		// An unknown handle was disposed with no counted write; its write count is set to 1 so
      		// the logged pair reads 1 and 1 rather than null.
      		if (_disposeMap.containsKey(handle)) {
      			counter = (_disposeMap.get(handle)).intValue();
      		} else {
    			Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
    			_writeMap.put(handle, 1);

    		}
      		// The dispose is counted before the DDS call, so a failed dispose still raises the
      		// count.
      		_disposeMap.put(handle, counter + 1);

      		result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
      		// The unregister runs only after a successful or timed-out dispose, and its return
      		// code then becomes the method's result.
      		if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
      			result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.unregister_instance_w_timestamp(aData, aHandle,  srcTimestamp.value);
      		}
      	} catch (Exception e) {
      		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter dispose unknown handle " + aHandle + " : " + handle);
      		Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter dispose exception on handle " + aHandle + " : " + handle);
      		result = DDS.RETCODE_ERROR.value;
      	}

        String functionName = "dispose";
	    logStat(functionName, handle, srcTimestamp.value);
    	} else {
    		// Same dispose-then-unregister sequence, without timestamps or counters.
    		result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.dispose(aData, aHandle);
    		if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value)) {
    			result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.unregister_instance(aData, aHandle);
    		}
    	}

        if (result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;

        return result;
    }

    /**
     * disposeAll method
     */
    public int disposeAll()
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    	int result = DDS.RETCODE_OK.value;

    	Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
    	// This return code becomes the result unless fetching the replacement writer fails.
    	result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.get_topic().dispose_all_data();

    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
    		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName +
        		"_" + this.domainId);

    		// The counters are cleared only in debug mode; outside that mode nothing fills the
    		// maps.
    		_writeMap.clear();
    		_disposeMap.clear();
    	}
    	// The writer is deleted and replaced by whatever dcpsTopicData now holds under the same
    	// number. On DdsError the error is logged, the previous reference is kept and 1 (ERROR) is
    	// returned instead of the dispose_all_data result.
    	this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
    	try {
    		this.com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter = (DLRejectedAicraftCriteriaListDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
    	} catch (DdsError e) {
    		FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
    		result = DDS.RETCODE_ERROR.value;
    	}

    	return result;
    }

    /**
     * Returns the DDS handle of the instance with aData's key; the HANDLE_NIL starting value is
     * always overwritten by the call.
     */
    public long lookupInstance(DLRejectedAicraftCriteriaList aData) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    	long result = DDS.HANDLE_NIL.value;
    	result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.lookup_instance(aData);

    	return result;
    }

    /**
     * Registers aData's instance up front and returns its handle, which can then be passed to
     * write or dispose in place of HANDLE_NIL.
     */
    public long registerInstance(DLRejectedAicraftCriteriaList aData) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    	long result = DDS.HANDLE_NIL.value;
    	result = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.register_instance(aData);

    	return result;
    }

    /**
     * Unregisters without disposing and without touching the counters.
     */
    public int unregisterInstance(DLRejectedAicraftCriteriaList aData,
        									 long aHandle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    			int res = DDS.RETCODE_NO_DATA.value;
    			res = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.unregister_instance(aData, aHandle);

    		return res;
    }

    /**
     * Fills the holder with the key fields of the instance that aHandle names and returns the DDS
     * return code.
     */
    public int getKeyValue(DLRejectedAicraftCriteriaListHolder aData,
        									long aHandle) {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");

    			int res = DDS.RETCODE_NO_DATA.value;
    			res = com_fourflight_ffl_EDM_DPM_ASData_ASLogonParamsCategoryData_DLRejectedAicraftCriteriaListDataWriter.get_key_value(aData, aHandle);

    		return res;
    }

    /**
     * Inherit
     */
    protected String returnCodeToString (int code)
    {
    	// Maps a DDS return code to its name for log output; any code outside the twelve listed
    	// gives UNKNOWN.
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"code=" + code);

    	String result = "";
    	switch (code) {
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
     * Writes one line per call, for example "CDW_write <topic>_<domain> <handle> 2 0 <sec>
     * <nanosec>" after the second write of an instance that was never disposed.
     */
    private void logStat (String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
    	CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + this.topicName +
            		"_" + this.domainId + " " + aHandle + " " + _writeMap.get(aHandle) + " " + _disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }


}

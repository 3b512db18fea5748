package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusDataWriter;
import com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatusHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed wrapper around the DatabaseStatus DDS writer. When performance debug logging is on, it
 * stamps samples with the participant clock and keeps per-handle write and dispose counts for the
 * statistics log.
 */
public class com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataWriter extends AbstractDataWriter {

    /**
     * Reference to the Topic information
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * Reference to the raw data writer
     */
    private DatabaseStatusDataWriter com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter;
    
    /**
     * Number to retrieve the data writer from the topic data after its deletion
     */
    private int dataWriterNumber;
    
    /**
     * Map used for performance debug
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

    /**
     * Map used for performance debug
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor.
     * 
     * @param aLogger
     *            reference to the logger
     * @param aDomainId
     *            the domain id
     * @param aTypeName
     *            the type name
     * @param aTopicName
     *            the topic name
     * @param aTopic
     *            the raw DDS topic
     * @param aDataWriter
     *            the raw data writer
     * @param aDcpsTopicData
     *            the topic data in which the DataWriter has been registered
     * @param aDataWriterNumber
     *            number of the DataWriter (To be able to get it from the DcpsTopicData after its deletion)
     */
    public com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusCofDataWriter(
    	Logger aLogger, int aDomainId, String aTypeName,
    	String aTopicName, Topic aTopic, DataWriter aDataWriter,
    	DcpsTopicData aDcpsTopicData, int aDataWriterNumber
    ) {
	super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

	// store the instance of the the Dcps topic data
	dcpsTopicData = aDcpsTopicData;
	dataWriterNumber = aDataWriterNumber;
	
	// The raw writer must be a DatabaseStatusDataWriter, otherwise this cast throws
	// ClassCastException and no wrapper is built.
	com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter = (DatabaseStatusDataWriter)aDataWriter;

	writeMap.clear();
	disposeMap.clear();

	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }

    /**
     * Perform a standard write operation
     * 
     * @param aData
     *            the sample pointer.
     * @param aHandle
     *            the instance handle (optional)
     * @return the return code
     */
    public int write(com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus aData,
    	long aHandle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	// Both branches overwrite this, so 11 (NO_DATA) is never returned from here.
	int result = DDS.RETCODE_NO_DATA.value;

	// performance debug mode
	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
	    // The sample is written with the participant's current time so that the timestamp logged
	    // by logStat is the one the sample carries.
	    Time_tHolder srcTimestamp = new Time_tHolder();
	    com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.get_publisher()
		    .get_participant().get_current_time(srcTimestamp);

	    result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.write_w_timestamp(
		    aData, aHandle, srcTimestamp.value);

	    // get the handle if 0 passed has parameter
	    long handle = aHandle;

	    // A handle of 0 means no handle was given. The key is resolved after the write, so the
	    // instance is already known to the writer when looked up.
	    if (DDS.HANDLE_NIL.value == aHandle)
		handle = lookupInstance(aData);

	    // update write map
	    if (!writeMap.containsKey(handle)) {
		// First write of a handle also seeds its dispose count with 0, so logStat prints a number
		// for both counters.
		writeMap.put(handle, 1);
		disposeMap.put(handle, 0);
	    } else {
		int counter = writeMap.get(handle);
		writeMap.put(handle, counter + 1);
	    }

	    String functionName = "write";
	    logStat(functionName, handle, srcTimestamp.value);
	    // normal mode
	} else {
	    result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.write(aData, aHandle);
	}

	// tme out are ignored
	if (result == DDS.RETCODE_TIMEOUT.value) {
	    // TIMEOUT (10) is reported to callers as OK (0), in both debug and normal mode.
	    result = DDS.RETCODE_OK.value;
	}
	return result;
    }

    /**
     * Perform a dispose operation
     * 
     * @param aData
     *            the sample pointer.
     * @param aHandle
     *            the instance handle (optional)
     * @return the return code
     */
    public int dispose(com.fourflight.ffl.RPD.ArchiveManagementData.DatabaseStatus aData, long aHandle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	// Becomes 1 (ERROR) if an exception is thrown in the statistics branch.
	int result = DDS.RETCODE_NO_DATA.value;

	// performance debug mode
	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
	    Time_tHolder srcTimestamp = new Time_tHolder();

	    com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.get_publisher()
		    .get_participant().get_current_time(srcTimestamp);

	    // get the handle if 0 passed has parameter
	    long handle = aHandle;
	    // The key is resolved before dispose and unregister, because once the instance is
	    // unregistered it no longer maps to a handle. The resolved handle only feeds the
	    // statistics; DDS still receives aHandle.
	    if (DDS.HANDLE_NIL.value == aHandle) {
		handle = lookupInstance(aData);
	    }

	    // update dispose map
	    try {
		int counter = 0;
		if (disposeMap.containsKey(handle)) {
		    counter = disposeMap.get(handle);
		} else {
		    Logger
			    .CDMW_DEBUG(
				    logger,
				    "com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter disposed an unknown handle (create and disposed at the same time)"
					    + aHandle + " : " + handle);
		    // Handle disposed without a recorded write: its write count is set to 1 so the log
		    // line shows a number.
		    writeMap.put(handle, 1);
		}

		// The dispose is counted before the DDS call, so it is counted even when the dispose
		// fails.
		disposeMap.put(handle, counter + 1);

		// try a stadard dispose
		result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.dispose_w_timestamp(aData,
                    aHandle, srcTimestamp.value);

		// unregister the instance if the dispose succeeded
		if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
		    // Unregistering happens only after dispose returns OK or TIMEOUT; otherwise the
		    // dispose error is returned as is.
		    result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.unregister_instance_w_timestamp(
			    aData, aHandle, srcTimestamp.value);
		}
	    } catch (Exception e) {
		// Exceptions are logged and not rethrown. The statistics line is still written and result
		// is 1 (ERROR).
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
			"com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter dispose unknown handle "
				+ aHandle + " : " + handle);
		Logger
			.CDMW_DEBUG(logger,
				"com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter dispose exception on handle "
					+ aHandle + " : " + handle);
		result = DDS.RETCODE_ERROR.value;
	    }

	    // log message
	    String functionName = "dispose";
	    logStat(functionName, handle, srcTimestamp.value);
	}
	// normal mode
	else {
	    // try a stadard dispose
	    result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.dispose(aData,
		    aHandle);

	    // unregister the instance if the dispose succeeded
	    if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
		result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.unregister_instance(
			aData, aHandle);
	    }
	}

	// time outs are ignored
	if (result == DDS.RETCODE_TIMEOUT.value) {
	    // TIMEOUT (10) from dispose or unregister is reported as OK (0).
	    result = DDS.RETCODE_OK.value;
	}
	return result;
    }

    /**
     * Perform a disposeAll operation
     * 
     * @return the return code
     */
    public int disposeAll() {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
	int result = DDS.RETCODE_OK.value;
	Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
	// This disposes through the topic rather than the writer, and its return code is what this
	// method returns, unless the writer cannot be fetched again below.
	result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.get_topic().dispose_all_data();

	// performance
	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
	    CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
	    // The counters are cleared because the handles they are keyed on belong to the writer that
	    // is deleted below.
	    writeMap.clear();
	    disposeMap.clear();
	}
	
	// delete the datawriter an recreate it
	dcpsTopicData.deleteDataWriter(dataWriterNumber);
	// The writer is deleted and fetched again under the same number. A DdsError is logged:
	// the field keeps its previous reference and 1 (ERROR) is returned.
	try {
		com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter = (DatabaseStatusDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
	} catch (DdsError e) {
	        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
	        result = DDS.RETCODE_ERROR.value;
	}
	
	return result;
    }

    /**
     * Look up an instance
     * 
     * @param aData
     *            the sample pointer
     * @return the handle
     */
    public long lookupInstance(DatabaseStatus aData) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	long result = DDS.HANDLE_NIL.value;
	// Returns 0 when the key is not known to this writer.
	result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.lookup_instance(aData);
	return result;
    }

    /**
     * Register an instance
     * 
     * @param aData
     *            the sample pointer
     * @return the handle
     */
    public long registerInstance(DatabaseStatus aData) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	long result = DDS.HANDLE_NIL.value;
	result = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.register_instance(aData);
	return result;
    }

    /**
     * Unregister an instance
     * 
     * @param aData
     *            the sample pointer
     * @param aHandle
     *            the handle
     * @return the return code
     */
    public int unregisterInstance(DatabaseStatus aData, long aHandle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	int res = DDS.RETCODE_NO_DATA.value;
	res = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.unregister_instance(aData, aHandle);
	return res;
    }

    /**
     * Return the key value corresponding to a handle
     * 
     * @param aData
     *            the sample pointer
     * @param aHandle
     *            the handle
     * @return the return code
     */
    public int getKeyValue(DatabaseStatusHolder aData, long aHandle) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	int res = DDS.RETCODE_NO_DATA.value;
	res = com_fourflight_ffl_RPD_ArchiveManagementData_DatabaseStatusDataWriter.get_key_value(aData, aHandle);
	return res;
    }

    /**
     * Converts a return code to a string
     * 
     * @param aCode
     *            return code identifier
     * @return the string description of the return code
     */
    protected String returnCodeToString(int aCode) {
	FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

	String result = "";
	// Codes 0 to 11 follow the DDS return code order; any other value gives "UNKNOWN".
	switch (aCode) {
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
	case DDS.RETCODE_OK.value:
	    result = "OK";
	    break;
	default:
	    result = "UNKNOWN";
	    break;
	}

	FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
	return result;
    }

    /**
     * Convert stats for performance logs readers writer logs
     * 
     * @param aFunctionName
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
	CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId
		+ " " + aHandle + " " + writeMap.get(aHandle) + " "
		+ disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
} // end of class declaration

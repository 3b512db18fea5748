package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmitted;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmittedDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.OldiMsgTransmittedHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Typed wrapper around the OldiMsgTransmitted DDS writer. Per-handle write and dispose counts are
 * kept only while PERFO_DEBUG_RDI logging is enabled. Mastership is claimed once, before the first
 * write, dispose or disposeAll.
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedCofDataWriter extends AbstractDataWriter {

	private DcpsTopicData dcpsTopicData;
	private OldiMsgTransmittedDataWriter com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter;
	private int dataWriterNumber = 0;
	// Flag indicating if claim mastership has already been called
        private boolean claimMastershipDone = false;

	// Map which is counting the number of writes for each handle
	private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();

	// Map which is counting the number of disposes for each handle
	private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

       /**
         * Constructor used to create a new dataWriter into a related DCPS topic
         * 
         * @param aLogger
         *                the logger used by this datawriter
         * @param aDomainId
         *                the domain ID
         * @param aTypeName
         *                the DCPS type name
         * @param aTopicName
         *                the DCPS topic name
         * @param aTopic
         *                the DCPS topic of this datawriter
         * @param aDataWriter
         *                the DCPS dataWriter
         */
        public com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedCofDataWriter(Logger aLogger, int aDomainId,
                        String aTypeName, String aTopicName, Topic aTopic, DataWriter aDataWriter, DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
            super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;

            // aDataWriter must be an OldiMsgTransmittedDataWriter, or this cast throws
            // ClassCastException.
            com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter = (OldiMsgTransmittedDataWriter) aDataWriter;
		
		claimMastershipDone = false;

		writeMap.clear();
		disposeMap.clear();

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

	}

        /**
         * Called to write data on the DCPS topic.
         * 
         * @param aData
         *                the DCPS data to write
         * @param aHandle
         *                the DCPS instance handle @li return OK @li return
         *                ERROR : code unspecified
         */
    public int write(OldiMsgTransmitted aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;

		// The flag is set before the claim is attempted, so a failed claim is never retried by
		// this writer.
		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // One timestamp is used for both the sample and the stats line, so the logged time
            // matches the source time sent with the data.
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                            .get_publisher().get_participant()
                            .get_current_time(srcTimestamp);
            result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                            .write_w_timestamp(aData, aHandle, srcTimestamp.value);

			long handle = aHandle;
			// Handle 0 is the nil handle. The lookup runs after the write, when the instance is
			// known to DDS, so the stats are keyed by its real handle.
			if (DDS.HANDLE_NIL.value == aHandle) {
				handle = this.lookupInstance(aData);
			}

			// On the first write of a handle, the dispose count starts at 0 so the stats line
			// shows a number instead of null.
			if (!writeMap.containsKey(handle)) {
				writeMap.put(handle, 1);
				disposeMap.put(handle, 0);
			} else {
				int counter = writeMap.get(handle);
				writeMap.put(handle, ++counter);
			}

			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
            result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter.write(aData, aHandle);
		}

		// A write timeout is reported to the caller as OK.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}

		return result;

    }

    /**
     * Called to dispose data on the DCPS topic.
     * 
     * @param aData
     *                the DCPS data to write
     * @param aHandle
     *                the DCPS instance handle @li return OK @li return
     *                ERROR : code unspecified
     */
    public int dispose(OldiMsgTransmitted aData, long aHandle) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                            .get_publisher().get_participant()
                            .get_current_time(srcTimestamp);

			// For handle 0, the handle is looked up before disposal, while the instance is still
			// registered.
			long handle = aHandle;
			if (DDS.HANDLE_NIL.value == aHandle) {
                handle = this.lookupInstance(aData);
			}

			// Any exception in this block is logged and dropped, and ERROR is returned.
			try {
				int counter = 0;
				if (disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				} else {
							// writeMap for this handle should have been seen before see above
							Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : "+ handle);
							// A dispose with no prior write seen is counted as one write, so the
							// stats line never shows a null write count.
							writeMap.put(handle, 1);
				}
				// The dispose count is raised before the DDS call, so it also counts disposes that
				// then fail.
				disposeMap.put(handle, ++counter);

                result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                                .dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				// The instance is unregistered only after a dispose that succeeded or timed out.
				// On any other error it stays registered and that error is returned. aHandle,
				// possibly 0, is passed on, so DDS takes the instance from the key in aData.
				if (result == DDS.RETCODE_OK.value
						|| result == DDS.RETCODE_TIMEOUT.value) {
					result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                                    .unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}

			catch (Exception e) {
				// trace the fact that a not existing dispose object has been
				// disposed ....
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter dispose unknown handle " + aHandle + " : " + handle); 
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter dispose exception on handle " + aHandle + " : " + handle);
				result = DDS.RETCODE_ERROR.value;
			}

			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		} else {
            result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter.dispose(aData,
							aHandle);
			// Same dispose-then-unregister rule as the timestamped path.
			if (result == DDS.RETCODE_OK.value
					|| result == DDS.RETCODE_TIMEOUT.value) {
                result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                                .unregister_instance(aData, aHandle);
			}

		}

		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}

		return result;
    }

    /**
	 * Disposes ALL instances of the topic, then deletes and recreates the
	 * data writer.
	 */
    public int disposeAll() {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int result = DDS.RETCODE_OK.value;

		claim_mastership_only_once();

		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// This result is returned, unless recreating the writer afterwards fails, in which case
		// ERROR is returned.
		result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter.get_topic()
						.dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
			// The counters are filled only in this logging mode, so they are cleared only here.
			writeMap.clear();
			disposeMap.clear();
		}

		// Delete and create a new dataWriter
		dcpsTopicData.deleteDataWriter(dataWriterNumber);

		try {
			com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter = (OldiMsgTransmittedDataWriter) dcpsTopicData
							.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}

		return result;
    }

    /**
     * Looks up the instance handle of the given data.
     * 
     * @return : the instance handle @li return HANDLE_NIL : code unspecified
     */
    public long lookupInstance(OldiMsgTransmitted aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		// Per DDS, an instance unknown to the writer yields the nil handle 0.
		long result = DDS.HANDLE_NIL.value;
        result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter
                        .lookup_instance(aData);

		return result;
    }

    /**
	 * Registers an instance.
	 */
    public long registerInstance(OldiMsgTransmitted aData) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		long result = DDS.HANDLE_NIL.value;
        result = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter.register_instance(aData);

		return result;
    }

	/**
	 * Unregisters an instance.
	 */
	public int unregisterInstance(OldiMsgTransmitted aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

		int res = DDS.RETCODE_NO_DATA.value;

		res = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter.unregister_instance(
				aData, aHandle);

		return res;
	}

	/**
	 * Gets the key value corresponding to an instance handle.
	 */
    public int getKeyValue(OldiMsgTransmittedHolder aData, long aHandle) {

		FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = DDS.RETCODE_NO_DATA.value;

        res = com_calnevel_cfl_CPR_IOData_GGDCData_OldiMsgTransmittedDataWriter.get_key_value(aData, aHandle);

		return res;
	}

	/**
	 * Gets error message corresponding to error code.
	 * 
	 * @param aCode
	 *                error code @li return String representation of error code
	 *                @li return "UNKNOWN" : code unspecified
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

		String result = "";

        // Codes not listed map to "UNKNOWN".
        switch (aCode) {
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
        case DDS.RETCODE_PRECONDITION_NOT_MET.value:
            result = "PRECONDITION_NOT_MET";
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
        case DDS.RETCODE_BAD_PARAMETER.value:
            result = "BAD_PARAMETER";
            break;
        case DDS.RETCODE_UNSUPPORTED.value:
            result = "UNSUPPORTED";
            break;
        case DDS.RETCODE_ERROR.value:
            result = "ERROR";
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
     * Stats line format: "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
     * <nanosec>". For example, the second write of handle 42 on topic T in domain 3 logs
     * "CDW_write T_3 42 2 0 <sec> <nanosec>". A count prints as null if the handle was never
     * counted.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {

        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" + aFunctionName + " " + topicName + "_" + domainId + " "
                + aHandle + " " + writeMap.get(aHandle) + " "
                + disposeMap.get(aHandle) + " " 
                + aSrcTimestamp.sec + " "
                + aSrcTimestamp.nanosec);
    }

    // Make sure claim mastership is only done once for the given data subtype
    private void claim_mastership_only_once() {
	    FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
            int result = DDS.RETCODE_OK.value;
            // The claim result is only logged, never returned, so callers proceed whether or not
            // the claim succeeded.
            if (claimMastershipDone == false) {
                claimMastershipDone = true;
                try{
                    Logger.CDMW_DEBUG_NOALERT(logger,"Java: Calling claim_mastership " + topicName + "_" + domainId);
                    result = dcpsTopicData.claim_mastership();
                    if (result == DDS.RETCODE_OK.value) {
                        Logger.CDMW_DEBUG_NOALERT(logger,"Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
                    } else {
                        Logger.CDMW_DEBUG_NOALERT(logger,"Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " +result);
                    }
                } catch (DdsError e) {
                    result = DDS.RETCODE_ERROR.value;
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                    Logger.CDMW_DEBUG_NOALERT(logger,"Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
                }
            }
        }
}

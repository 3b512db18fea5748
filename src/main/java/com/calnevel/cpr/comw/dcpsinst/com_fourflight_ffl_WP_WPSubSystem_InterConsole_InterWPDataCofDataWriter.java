package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPData;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataDataWriter;
import com.fourflight.ffl.WP.WPSubSystem.InterConsole.InterWPDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps a typed DDS writer. When PERFO_DEBUG_RDI logging is on, every write and dispose carries
 * the participant's current time and is counted per instance handle for the statistics log.
 */
public class com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataWriter extends AbstractDataWriter{

	private DcpsTopicData dcpsTopicData;
	private InterWPDataDataWriter interWPDataDataWriter;
	private int dataWriterNumber;
    /**
     * Counts per instance handle, kept only while PERFO_DEBUG_RDI logging is on. writeMap holds
     * the writes and disposeMap the disposes.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
	
	/**
	 * Constructor of this class.
	 * 
	 * \param aLogger : the Logger to use
	 * 
	 * \param aDomainId : the domain id where the type is registered
	 * 
	 * \param aTypeName : the name of the IDL type
	 * 
	 * \param aTopicName : the name of the topic
	 * 
	 * \param aTopic : the associated DDS topic
	 * 
	 * \param aDataWriter : the associated DDS DataWriter
	 * 
	 * \param aDcpsTopicData : the topic data holding the DataWriter
	 * 
	 * \param aDataWriterNumber : the DataWriter rank number
	 */
	public com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataCofDataWriter (
			Logger aLogger,
			int aDomainId,
			String aTypeName,
			String aTopicName,
			Topic aTopic,
			DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData,
			int aDataWriterNumber){
		super(aLogger,
				 aDomainId,
				 aTypeName,
				 aTopicName, 
				 aTopic,
				 aDataWriter);
		this.dcpsTopicData = aDcpsTopicData;
		this.dataWriterNumber = aDataWriterNumber;
		this.interWPDataDataWriter = (InterWPDataDataWriter)aDataWriter;	
		this.writeMap.clear();
		this.disposeMap.clear();
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
	}

	/**
	 * Write (and creating instance if needed) the given aData instance with the given aHandle value.<BR>
	 * The handle must be 0 or a value that has been given to an instance of this data type.<BR>
	 * If the handle is 0, it is automatically set to an appropriate value if needed.<BR>
	 * return :<BR>
	 * - 0 (RETCODE_OK) : write succeeded<BR>
	 * - 5 (RETCODE_OUT_OF_RESOURCES) : no enough resources<BR>
	 * - 6 (RETCODE_NOT_ENABLED) : DataWriter is not enabled<BR>
	 * \param aData : the data to write.
	 * \param aHandle : the handle to use for the data.
	 * \return an integer : 0 if call was successful, an error code otherwise.
	 */
	public int write(InterWPData aData, long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		// 11 is NO_DATA in returnCodeToString. Here it is always replaced by the write result.
		int result = DDS.RETCODE_NO_DATA.value;
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
			Time_tHolder srcTimestamp = new Time_tHolder();
			// The same timestamp goes into the sample and into the log line, so both can be
			// matched.
			interWPDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			result = interWPDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			long handle = aHandle;
			if(DDS.HANDLE_NIL.value == aHandle) {
				// With a zero handle, stats are keyed by the handle DDS assigned, so handle-0
				// writes of one instance share a counter.
				handle = lookupInstance(aData);
			}
			if(!writeMap.containsKey(handle)) {
				writeMap.put(handle,1);
				// Seeds the dispose count at 0 so logStat prints 0 for an instance that was
				// written but never disposed.
				disposeMap.put(handle,0);
			}else {
				// The counter is bumped whether or not the write succeeded.
				int counter = writeMap.get(handle);
				writeMap.put(handle, counter + 1);
			}
			String functionName = "write";
			logStat(functionName, handle, srcTimestamp.value);
		}else {
			result = interWPDataDataWriter.write(aData, aHandle);
		}
		// a timeout is reported as success
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}

	/**
	 * Dispose and unregister the given aData instance with the given aHandle value.<BR>
	 * The handle must be 0 or a value that has been given to an instance of this data type.<BR>
	 * If the handle is 0, it is automatically set to an appropriate value if needed.<BR>
	 * return :<BR>
	 * - 0 (RETCODE_OK) : write succeeded<BR>
	 * - 5 (RETCODE_OUT_OF_RESOURCES) : no enough resources<BR>
	 * - 6 (RETCODE_NOT_ENABLED) : DataWriter is not enabled<BR>
	 * \param aData : the data to write.
	 * \param aHandle : the handle to use for the data.
	 * \return an integer : 0 if call was successful, an error code otherwise.
	 */
	public int dispose(InterWPData aData ,  long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = DDS.RETCODE_NO_DATA.value;
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			Time_tHolder srcTimestamp = new Time_tHolder();
			interWPDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			long handle = aHandle;
			if(DDS.HANDLE_NIL.value == aHandle) {
				handle = lookupInstance(aData);
			}	
			try{
				int counter = 0;
				if(disposeMap.containsKey(handle)) {
					counter = disposeMap.get(handle);
				}else{
					Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataDataWriter disposed an unknown handle (create and disposed at the same time)"
							+ aHandle + " : " + handle);
					// Seeds a write count of 1 so the log line for a dispose without a prior write
					// still shows numbers.
					writeMap.put(handle,1);
				}
				disposeMap.put(handle, counter + 1);
				// DDS gets the caller's aHandle. The looked-up handle is used only for the
				// counters.
				result = interWPDataDataWriter.dispose_w_timestamp(aData, aHandle ,srcTimestamp.value);
				// Unregister runs only after a dispose that returned OK or TIMEOUT. Any other
				// dispose code is returned as it is.
				if(result == DDS.RETCODE_OK.value ||
						result == DDS.RETCODE_TIMEOUT.value)
				{
					result = interWPDataDataWriter.unregister_instance_w_timestamp(
							aData, aHandle, srcTimestamp.value);
				}
			}catch(Exception e){
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataDataWriter dispose unknown handle "+aHandle+ " : " +handle);
				Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_WP_WPSubSystem_InterConsole_InterWPDataDataWriter dispose exception on handle "+aHandle+ " : " +handle);
				result = DDS.RETCODE_ERROR.value;
			}
			String functionName = "dispose";
			logStat(functionName, handle, srcTimestamp.value);
		}else{
			result = interWPDataDataWriter.dispose(aData, aHandle);
			if(result == DDS.RETCODE_OK.value ||
					result == DDS.RETCODE_TIMEOUT.value)
			{
				result = interWPDataDataWriter.unregister_instance(
						aData, aHandle);
			}
		}
		// As in write, TIMEOUT is returned as success.
		if (result == DDS.RETCODE_TIMEOUT.value) {
			result = DDS.RETCODE_OK.value;
		}
		return result;
	}
	
	/**
	 * Call the dispose_all_data method of the associated DDS Topic.<BR>
	 * Clears the local statistics and recreates the DataWriter.<BR>
	 * \return the return code of dispose_all_data, or 1 (ERROR) if the DataWriter could not be fetched again.
	 */
	public int disposeAll(){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int result = DDS.RETCODE_OK.value;
		Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
		// Acts on the whole topic, not just the instances of this writer.
		result = interWPDataDataWriter.get_topic().dispose_all_data();
		// The counters are cleared only while PERFO_DEBUG_RDI logging is on. When it is off they
		// are left as they are.
		if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll "+topicName+"_"+domainId);
			this.writeMap.clear();
			this.disposeMap.clear();
		}

		// The writer is deleted and fetched again under the same rank. If the fetch throws, the
		// error is logged, the field keeps its earlier reference and ERROR is returned.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		try {
			interWPDataDataWriter = (InterWPDataDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
			result = DDS.RETCODE_ERROR.value;
		}

		// This is the dispose_all_data code, unless fetching the writer again failed.
		return result;
	}
	

	/**
	 * Lookup the given instance
	 * return handle value if the instance is found. Otherwise, this method will return HANDLE_NIL
	 * \param aData : the data to lookup.
	 * \return aHandle : an integer as an handle value.
	 */
	public long lookupInstance(InterWPData aData){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		long result = DDS.HANDLE_NIL.value;
		result = interWPDataDataWriter.lookup_instance(aData);
		return result;
	}	

	/**
	 * Register the given instance
	 * If this method returns a handle_not_nil, all written values will have this instance allocated.
	 * \param aData : the data to register.
	 * \return aHandle : an integer as an handle value.
	 */
	public long registerInstance(InterWPData aData){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		long result = DDS.HANDLE_NIL.value;
		result = interWPDataDataWriter.register_instance(aData);
		return result;
	}
	
	/**
	 * Unregister aData instance with the given aHandle value.<BR>
	 * The handle must be 0 or a value that has been given to an instance of this data type.<BR>
	 * If the handle is 0, it is automatically set to an appropriate value if needed.<BR>
	 * return :<BR>
	 * - 0 (RETCODE_OK) : write succeeded<BR>
	 * - 5 (RETCODE_OUT_OF_RESOURCES) : no enough resources<BR>
	 * - 6 (RETCODE_NOT_ENABLED) : DataWriter is not enabled<BR>
	 * \param aData : the data to write.
	 * \param aHandle : the handle to use for the data.
	 * \return an integer : 0 if call was successful, an error code otherwise.
	 */
	public int unregisterInstance(InterWPData aData,
			long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int res = DDS.RETCODE_NO_DATA.value;
		res = interWPDataDataWriter.unregister_instance(
				aData, 
				aHandle);
		return res;
	}
	

	/**
	 * Retrieve the key fields values of the aData instance with the given aHandle value.<BR>
	 * If the handle is 0, it is automatically set to an appropriate value.<BR>
	 * return :<BR>
	 * - 0 (RETCODE_OK) : write succeeded<BR>
	 * - 5 (RETCODE_OUT_OF_RESOURCES) : no enough resources<BR>
	 * - 6 (RETCODE_NOT_ENABLED) : DataWriter is not enabled<BR>
	 * \param aData : the holder receiving the key values.
	 * \param aHandle : the handle to use for the data.
	 * \return an integer : 0 if call was successful, an error code otherwise.
	 */
	public int getKeyValue(InterWPDataHolder aData,
			long aHandle){
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		int res = DDS.RETCODE_NO_DATA.value;
		res = interWPDataDataWriter.get_key_value(aData, aHandle);
		return res;
	}

	/**
	 * Retrieve a string describing the return code aCode
	 * 
	 * \param aCode : the DDS return code
	 * 
	 * \return String describing the return code aCode
	 */
	protected String returnCodeToString(int aCode) {
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code="+aCode);
		String result ="";
		// The numbers follow the DDS ReturnCode_t order. Any other value maps to "UNKNOWN".
		switch (aCode) {
		case DDS.RETCODE_OK.value :
		{
			result = "OK";
			break;
		}case DDS.RETCODE_ERROR.value :
		{
			result = "ERROR";
			break;
		}case DDS.RETCODE_UNSUPPORTED.value :
		{
			result = "UNSUPPORTED";
			break;
		}case DDS.RETCODE_BAD_PARAMETER.value :
		{
			result = "BAD_PARAMETER";
			break;
		}case DDS.RETCODE_PRECONDITION_NOT_MET.value :
		{
			result = "PRECONDITION_NOT_MET";
			break;
		}case DDS.RETCODE_OUT_OF_RESOURCES.value :
		{
			result = "OUT_OF_RESOURCES";
			break;
		}case DDS.RETCODE_NOT_ENABLED.value :
		{
			result = "NOT_ENABLED";
			break;
		}case DDS.RETCODE_IMMUTABLE_POLICY.value :
		{
			result = "IMMUTABLE_POLICY";
			break;
		}
		case DDS.RETCODE_INCONSISTENT_POLICY.value :
		{
			result = "INCONSISTENT_POLICY";
			break;
		}
		case DDS.RETCODE_ALREADY_DELETED.value :
		{
			result = "ALREADY_DELETED";
			break;
		}
		case DDS.RETCODE_TIMEOUT.value :
		{
			result = "TIMEOUT";
			break;
		}
		case DDS.RETCODE_NO_DATA.value :
		{
			result = "NO_DATA";
			break;
		}
		default :
		{
			result = "UNKNOWN";
			break;
		}
		}
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}
	
	 private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
		 // Line format: "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
		 // <nanosec>". After two writes and one dispose of handle 7 on topic T, domain 3, it reads
		 // "CDW_dispose T_3 7 2 1 ...".
		 CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"+aFunctionName+" "+topicName+"_"+domainId+" "
	            +aHandle+" "+writeMap.get(aHandle)
	            +" "+disposeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
	 }

}

/*
 * Wraps a typed DDS data writer for SFPLSurveillanceMessage samples, passing write, dispose,
 * instance and key calls through to it and reporting a RETCODE_TIMEOUT from write and dispose as
 * 0. With the logger enabled for CommonDefs.PERFO_DEBUG_RDI, write and dispose switch to
 * timestamped DDS calls using the participant's current time. In that mode they also count writes
 * and disposes per instance handle in two maps and log those counts through logStat. disposeAll
 * disposes all topic data and empties the maps in that mode. It then deletes and re-fetches writer
 * number dataWriterNumber from the shared DcpsTopicData, so later calls use the new writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessage;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter extends com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter
{
/**
 * Supplies the replacement writer that disposeAll fetches after deleting writer dataWriterNumber.
 */
private DcpsTopicData dcpsTopicData;
/**
 * Typed view of the constructor's DataWriter through which all DDS calls go; disposeAll swaps it
 * for the writer from DcpsTopicData.getDataWriter.
 */
private com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataWriter com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter;
private int dataWriterNumber;
/**
 * Writes per instance handle, updated only while PERFO_DEBUG_RDI logging is on; a handle's first
 * write stores 1.
 */
private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
/**
 * Disposes per instance handle; write stores 0 for a new handle, so write, dispose, dispose on one
 * handle leaves 1 and 2.
 */
private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

//-------------------------------------------------------------------------
//
// CMDW com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter public methods 
//
//-------------------------------------------------------------------------
	
//-------------------------------------------------
// Constructor
//-------------------------------------------------

	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageCofDataWriter(Logger aLogger,
												int aDomainId,
												String aTypeName,
												String aTopicName,
												Topic aTopic,
												DataWriter aDataWriter,
												DcpsTopicData aDcpsTopicData,
												int aDataWriterNumber)
{
	super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
	dcpsTopicData = aDcpsTopicData;
	dataWriterNumber = aDataWriterNumber;
	// ClassCastException is thrown here unless aDataWriter is an
	// SFPLSurveillanceMessageDataWriter.
	com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter =
		(com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataWriter)aDataWriter;
	writeMap.clear();
	disposeMap.clear();

	
	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
}

//-------------------------------------------------
// write
//-------------------------------------------------	
	public int write(SFPLSurveillanceMessage aData,  long aHandle)
	{
		// Returns the DDS write code; in perfo mode the handle is resolved and counted before the
		// statistics line is logged.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result=RETCODE_NO_DATA;
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			// Writing before resolving the handle lets the lookup below find the instance this
			// write registered when aHandle is HANDLE_NIL.
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			long handle = aHandle;
			// A nil handle is replaced by the handle found from the sample's key, which then keys
			// the counters.
			if (HANDLE_NIL == aHandle)
			{
				handle = lookupInstance(aData);
			}
			// Starting both counters on first sight keeps logStat from printing null for this
			// handle.
			if (!writeMap.containsKey(handle))
			{
				writeMap.put(handle,1);
				disposeMap.put(handle,0);
			}
			else
			{
				int counter = writeMap.get(handle).intValue();
				writeMap.put(handle,++counter);
			}
			String functionName = "write";
			logStat(functionName,handle,srcTimestamp.value);
		}
		else
		{
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.write(aData, aHandle);
		}
		
		// A timeout from either path is reported to callers as 0, the DDS success code.
		if (result == com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter.RETCODE_TIMEOUT)
				{
					result = 0;
				}
		return result;	
	}


//-------------------------------------------------
// dispose
//-------------------------------------------------	
	public int dispose(
	SFPLSurveillanceMessage aData,
		long  aHandle)
	{
		// Dispose is followed by unregister when it returns 0 or RETCODE_TIMEOUT, so the result is
		// then that of unregister; otherwise it is that of dispose.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result=RETCODE_NO_DATA;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// Only counters and logging use the resolved handle; the DDS calls below are passed
			// aHandle unchanged.
			long handle = aHandle;
			if (HANDLE_NIL == aHandle)
			{
				handle = lookupInstance(aData);
			}
			try {
				int counter = 0;
				if (disposeMap.containsKey(handle))
				{
					counter = disposeMap.get(handle).intValue();
				}
				else
				{
					// An unseen handle gets a write count of 1, so its statistics line reads one
					// write and one dispose.
					Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle +" : "+ handle);
					writeMap.put(handle,1);
				}
				// Counted before the DDS call, so a failed or throwing dispose still raises the
				// count.
				disposeMap.put(handle,++counter);
				result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				if ((result == 0) || (result == com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter.RETCODE_TIMEOUT)) 
				{
					result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e)
			{
				// Exceptions are logged, not rethrown, and RETCODE_ERROR is returned.
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter dispose unknown handle " + aHandle +" : "+ handle);
				Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter dispose exception on handle " + aHandle +" : "+ handle);
				result = RETCODE_ERROR;
			}
			String functionName = "dispose";
			// Logged also when the catch block has set RETCODE_ERROR.
			logStat(functionName,handle, srcTimestamp.value);
		}
		else {
			// Without perfo logging the dispose-then-unregister order stays, without timestamps,
			// counters or exception handling.
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.dispose(aData, aHandle);
			if ((result == 0) || (result == com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter.RETCODE_TIMEOUT)) {
				result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.unregister_instance(aData, aHandle);
			}
		}

		// Because a dispose timeout leads to unregister, any timeout left here comes from
		// unregister and is reported as 0.
		if (result == com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter.RETCODE_TIMEOUT)
		{
			result = 0;
		}
		return result;	
	}	
	
//-------------------------------------------------
// disposeAll
//-------------------------------------------------	
	public int disposeAll()
	{
		// Disposes all instances of the topic, then swaps in the writer registered under the same
		// number. The dispose_all_data code is returned as is, so a timeout is not mapped to 0;
		// RETCODE_ERROR is returned instead when the new writer cannot be fetched.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result=0;
			
		Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
		
		// Uses the topic of the current writer, before that writer is deleted.
		result=com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
			// The maps are only filled in perfo mode, so they are only cleared there.
			writeMap.clear();
			disposeMap.clear();
		}

		// Deletion comes first; the writer fetched afterwards under the same number is used by all
		// later calls.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		
		try {
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter = (com.calnevel.cfl.IOData.External.FDO.FDOMessages.SFPLSurveillanceMessageDataWriter)this.dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = RETCODE_ERROR;
		}

		return result;		
	}	
	
	
//-------------------------------------------------
// lookupInstance
//-------------------------------------------------	
	public long lookupInstance(SFPLSurveillanceMessage aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		long result=HANDLE_NIL;
		
		// Called by write and dispose to resolve a HANDLE_NIL argument from the sample's key.
		result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.lookup_instance(aData);
		
		
		return result;		
	}	
	
//-------------------------------------------------
// registerInstance
//-------------------------------------------------	
	public long registerInstance(SFPLSurveillanceMessage aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		long result=HANDLE_NIL;
		
		// The handle returned here can be given to write, dispose, unregisterInstance and
		// getKeyValue instead of HANDLE_NIL.
		result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.register_instance(aData);
		
		
		return result;		
	}	

//-------------------------------------------------
// unregisterInstance
//-------------------------------------------------	
	public int unregisterInstance(SFPLSurveillanceMessage aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int res=RETCODE_NO_DATA;
		
		// Returns the DDS code directly, with no timeout mapping and no counter change.
		res = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.unregister_instance(aData,aHandle);
		
		return res;			
	}
	
//-------------------------------------------------
// getKeyValue
//-------------------------------------------------	
	public int getKeyValue(SFPLSurveillanceMessageHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int res=RETCODE_NO_DATA;
		
		// The holder receives the key of instance aHandle; the DDS code is returned as is.
		res = com_calnevel_cfl_IOData_External_FDO_FDOMessages_SFPLSurveillanceMessageDataWriter.get_key_value(aData, aHandle);
		
		return res;			
	}
	
//-------------------------------------------------
// returnCodeToString
//-------------------------------------------------	
	protected String returnCodeToString(int aCode)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
		
		String result = "";	
				
		// Maps a DDS return code to its name for logging; any other value gives UNKNOWN.
		switch (aCode)
		{
			case RETCODE_OK:
				result = "OK";
				break;
			case RETCODE_ERROR:
				result = "ERROR";
				break;
			case RETCODE_UNSUPPORTED:
				result = "UNSUPPORTED";
				break;
			case RETCODE_BAD_PARAMETER:
				result = "BAD_PARAMETER";
				break;
			case RETCODE_PRECONDITION_NOT_MET:
				result = "PRECONDITION_NOT_MET";
				break;
			case RETCODE_OUT_OF_RESOURCES:
				result = "OUT_OF_RESOURCES";
				break;
			case RETCODE_NOT_ENABLED:
				result = "NOT_ENABLED";
				break;
			case RETCODE_IMMUTABLE_POLICY:
				result = "IMMUTABLE_POLICY";
				break;
			case RETCODE_INCONSISTENT_POLICY:
				result = "INCONSISTENT_POLICY";
				break;
			case RETCODE_ALREADY_DELETED:
				result = "ALREADY_DELETED";
				break;
			case RETCODE_TIMEOUT:
				result = "TIMEOUT";
				break;
			case RETCODE_NO_DATA:
				result = "NO_DATA";
				break;
			default:
				result = "UNKNOWN";
		}
		
		FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
		return result;
	}
	
	
	/**
	 * One space-separated line per call: CDW_ and the function name, topicName_domainId, handle,
	 * write count, dispose count, timestamp seconds and nanoseconds; an absent count prints null.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" + aFunctionName + " " + topicName + "_" + domainId +
							" " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) +" " +
							aSrcTimestamp.sec + " "+ aSrcTimestamp.nanosec);
	}
};

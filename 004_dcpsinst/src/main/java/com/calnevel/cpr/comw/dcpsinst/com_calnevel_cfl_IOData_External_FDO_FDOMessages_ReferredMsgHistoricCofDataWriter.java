/*
 * Wraps a typed DDS data writer for ReferredMsgHistoric samples and forwards write, dispose,
 * instance and key calls to it, reporting a RETCODE_TIMEOUT from write and dispose as 0. When the
 * logger is enabled for CommonDefs.PERFO_DEBUG_RDI, write and dispose use timestamped DDS calls
 * stamped with the participant's current time. In that mode they also keep per-instance write and
 * dispose counts in two maps keyed by instance handle and log a statistics line through logStat.
 * disposeAll clears the topic's data and resets those maps in that mode. It then replaces the held
 * writer by deleting writer number dataWriterNumber in the shared DcpsTopicData and fetching it
 * again.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoric;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter extends com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter
{
/**
 * Holder of the writer that disposeAll deletes and then fetches again under dataWriterNumber.
 */
private DcpsTopicData dcpsTopicData;
/**
 * Typed view of the DataWriter given to the constructor; every DDS call goes through it, and
 * disposeAll replaces it with the writer returned by DcpsTopicData.getDataWriter.
 */
private com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataWriter com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter;
private int dataWriterNumber;
/**
 * Write count per instance handle, filled only while PERFO_DEBUG_RDI logging is enabled; the first
 * write of a handle stores 1.
 */
private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
/**
 * Dispose count per instance handle; write seeds 0 for a new handle, so after write, write,
 * dispose on one handle the maps hold 2 and 1.
 */
private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

//-------------------------------------------------------------------------
//
// CMDW com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter public methods 
//
//-------------------------------------------------------------------------
	
//-------------------------------------------------
// Constructor
//-------------------------------------------------

	public com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricCofDataWriter(Logger aLogger,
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
	// The cast throws ClassCastException unless aDataWriter is a ReferredMsgHistoricDataWriter, so
	// the caller must pass the writer created for this type.
	com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter =
		(com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataWriter)aDataWriter;
	writeMap.clear();
	disposeMap.clear();

	
	FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
}

//-------------------------------------------------
// write
//-------------------------------------------------	
	public int write(ReferredMsgHistoric aData,  long aHandle)
	{
		// Returns the DDS write code; in perfo mode the handle is also resolved and the counters
		// are updated before the statistics line is logged.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result=RETCODE_NO_DATA;
		
		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
			// The sample is written before the handle is resolved, so with HANDLE_NIL the lookup
			// below can find the instance this write registered.
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
			long handle = aHandle;
			// With HANDLE_NIL the counters are keyed by the handle found from the sample's key
			// instead of by the nil value.
			if (HANDLE_NIL == aHandle)
			{
				handle = lookupInstance(aData);
			}
			// The first sighting of a handle starts both counters, so logStat prints numbers
			// rather than null for it.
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
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.write(aData, aHandle);
		}
		
		// Callers see a timeout from either path as 0, the DDS success code; other codes pass
		// through unchanged.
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
	ReferredMsgHistoric aData,
		long  aHandle)
	{
		// Disposes the instance and, when dispose returns 0 or RETCODE_TIMEOUT, unregisters it as
		// well, so the returned code is the unregister result in that case and the dispose result
		// otherwise.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result=RETCODE_NO_DATA;

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			Time_tHolder srcTimestamp = new Time_tHolder();
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

			// The resolved handle keys only the counters and the log line; the DDS calls below
			// still receive aHandle as given.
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
					// A handle never written through this object is given a write count of 1, so
					// its statistics line shows one write and one dispose.
					Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle +" : "+ handle);
					writeMap.put(handle,1);
				}
				// The count is raised before the DDS call, so a dispose that fails or throws is
				// still counted.
				disposeMap.put(handle,++counter);
				result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
				if ((result == 0) || (result == com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter.RETCODE_TIMEOUT)) 
				{
					result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
				}
			}
			catch (Exception e)
			{
				// Any exception is logged, not rethrown, and RETCODE_ERROR is returned.
				CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter dispose unknown handle " + aHandle +" : "+ handle);
				Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter dispose exception on handle " + aHandle +" : "+ handle);
				result = RETCODE_ERROR;
			}
			String functionName = "dispose";
			// The line is logged even when the catch block has set RETCODE_ERROR.
			logStat(functionName,handle, srcTimestamp.value);
		}
		else {
			// Same dispose-then-unregister order, without timestamps or counters; exceptions on
			// this path are not caught here.
			result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.dispose(aData, aHandle);
			if ((result == 0) || (result == com.calnevel.cpr.comw.dcpsinst.AbstractDataWriter.RETCODE_TIMEOUT)) {
				result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.unregister_instance(aData, aHandle);
			}
		}

		// A dispose timeout is already replaced by the unregister result, so a timeout here comes
		// from unregister and is mapped to 0.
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
		// Disposes every instance of the topic, then replaces the writer with one fetched under
		// the same number. The dispose_all_data code is returned unchanged, so a timeout here is
		// not turned into 0; RETCODE_ERROR is returned instead when the new writer cannot be
		// fetched.
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int result=0;
			
		Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
		
		// Runs through the topic of the current writer before that writer is deleted below.
		result=com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.get_topic().dispose_all_data();

		if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
		{
			CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
			// Counts are cleared only in perfo mode, which is the only mode that fills them.
			writeMap.clear();
			disposeMap.clear();
		}

		// The writer is deleted first and then fetched again under the same number; the fetched
		// object serves every later call.
		dcpsTopicData.deleteDataWriter(dataWriterNumber);
		
		try {
			// If getDataWriter throws DdsError, the field keeps its previous writer reference and
			// RETCODE_ERROR is returned.
			com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter = (com.calnevel.cfl.IOData.External.FDO.FDOMessages.ReferredMsgHistoricDataWriter)this.dcpsTopicData.getDataWriter(dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
			result = RETCODE_ERROR;
		}

		return result;		
	}	
	
	
//-------------------------------------------------
// lookupInstance
//-------------------------------------------------	
	public long lookupInstance(ReferredMsgHistoric aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		long result=HANDLE_NIL;
		
		// Write and dispose call this to turn a HANDLE_NIL argument into the handle matching the
		// sample's key.
		result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.lookup_instance(aData);
		
		
		return result;		
	}	
	
//-------------------------------------------------
// registerInstance
//-------------------------------------------------	
	public long registerInstance(ReferredMsgHistoric aData)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		long result=HANDLE_NIL;
		
		// The returned handle can be passed to write, dispose, unregisterInstance and getKeyValue
		// in place of HANDLE_NIL.
		result = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.register_instance(aData);
		
		
		return result;		
	}	

//-------------------------------------------------
// unregisterInstance
//-------------------------------------------------	
	public int unregisterInstance(ReferredMsgHistoric aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int res=RETCODE_NO_DATA;
		
		// Unlike dispose, the DDS code is returned with no timeout mapping and no counter update.
		res = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.unregister_instance(aData,aHandle);
		
		return res;			
	}
	
//-------------------------------------------------
// getKeyValue
//-------------------------------------------------	
	public int getKeyValue(ReferredMsgHistoricHolder aData, long aHandle)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
		
		int res=RETCODE_NO_DATA;
		
		// Fills the holder with the key of the instance aHandle and returns the DDS code
		// unchanged.
		res = com_calnevel_cfl_IOData_External_FDO_FDOMessages_ReferredMsgHistoricDataWriter.get_key_value(aData, aHandle);
		
		return res;			
	}
	
//-------------------------------------------------
// returnCodeToString
//-------------------------------------------------	
	protected String returnCodeToString(int aCode)
	{
		FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
		
		String result = "";	
				
		// Names a DDS return code for log text; a code outside the listed constants yields
		// UNKNOWN.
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
	 * Logs one space-separated line: CDW_ plus the function name, topicName_domainId, the handle,
	 * its write and dispose counts, then the timestamp seconds and nanoseconds; a handle missing
	 * from a map prints null.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
		CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" + aFunctionName + " " + topicName + "_" + domainId +
							" " + aHandle + " " + writeMap.get(aHandle) + " " + disposeMap.get(aHandle) +" " +
							aSrcTimestamp.sec + " "+ aSrcTimestamp.nanosec);
	}
};

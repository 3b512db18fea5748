/*
 * Publishes TSA samples on a DDS topic through a typed data writer, and turns a TIMEOUT from write
 * or dispose into OK. With the PERFO_DEBUG_RDI log level enabled, write and dispose take the
 * domain participant's current time as the source timestamp and count writes and disposes per
 * instance handle, printing them through logStat after each call. Removing an instance means
 * disposing it and then unregistering it. disposeAll disposes all topic data, then deletes the
 * writer that dcpsTopicData keeps under dataWriterNumber and fetches a new one, which all later
 * calls use.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSA;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSADataWriter;
import com.calnevel.cfl.IOData.External.Airspace.TSAs.TSAHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter extends AbstractDataWriter
{

	//Datawriter part. This is a specialisation of the default dataWriter
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer given to the superclass; all DDS calls here use this field, and
     * disposeAll replaces it.
     */
    private TSADataWriter com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter;
    /**
     * Key for this writer in dcpsTopicData; disposeAll uses it both to delete the writer and to
     * get its replacement.
     */
    private int dataWriterNumber;
    
    /**
     * Writes counted per instance handle; changed only while PERFO_DEBUG_RDI is enabled, and
     * cleared only by disposeAll under that same condition.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Disposes counted per instance handle; the first write of a handle puts 0 here, so logStat
     * shows 0 instead of null.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

	public com_calnevel_cfl_IOData_External_Airspace_TSAs_TSACofDataWriter(
			Logger aLogger, int aDomainId, String aTypeName, String aTopicName,
			Topic aTopic, DataWriter aDataWriter,
			DcpsTopicData aDcpsTopicData, int aDataWriterNumber) {
		super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
		dcpsTopicData = aDcpsTopicData;
		dataWriterNumber = aDataWriterNumber;
		// The cast throws ClassCastException if the given writer is not a TSADataWriter.
		com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter = (TSADataWriter)aDataWriter;
		
		writeMap.clear();
		disposeMap.clear();
		
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

	}

    /**
     * Returns the code of the DDS write, with TIMEOUT reported as OK.
     */
    public int write(TSA aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = DdsRetCode.NO_DATA;
        // If trace log level is debug_commontech_perfo enabled
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Retrieve the current time from the DomainParticipant
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The same timestamp goes into the sample and into the statistics line, so the two
            // agree.
            this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.write_w_timestamp(aData,aHandle,srcTimestamp.value);

            long handle = aHandle;
            // With a zero handle the caller supplied none, so after the write the handle is found
            // from the sample's key, and the counts are kept under it.
            if (0 == aHandle) 
            {
            	handle = lookupInstance(aData); //TODO check for absent instance
            }
            
            // A new handle starts at 1 write and 0 disposes; each further write adds one, e.g.
            // after two writes of handle 7 writeMap holds 2.
            if (!writeMap.containsKey(handle))
            {
            	this.writeMap.put(handle, 1);
            	this.disposeMap.put(handle,0);
            } else
            {
            	int counter = this.writeMap.get(handle);
            	writeMap.put(handle, ++counter); //increment the number of writes
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.write(aData,aHandle);
        }
        
        // A timed-out write looks the same to callers as a successful one.
        if (result == DdsRetCode.TIMEOUT)
        {
        	result = DdsRetCode.OK;
        }
        return result;
    }


    /**
     * Disposes then unregisters the instance; the result is the unregister code when the dispose
     * gave OK or TIMEOUT, and otherwise the dispose code, with TIMEOUT mapped to OK.
     */
    public int dispose(TSA aData, long aHandle) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = DdsRetCode.NO_DATA;
        // If trace log level is debug_commontech_perfo enabled
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // Retrieve the current time from the DomainParticipant
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            long handle = aHandle;
            if (0 == aHandle) 
            {
                handle = lookupInstance(aData); //TODO check for absent instance            	
            }
            
            try
            {
                int counter = 0;
                // A handle absent here was never written with the level enabled; its write count
                // is set to 1 so logStat shows a number, and its dispose count goes from 0 to 1.
                if (this.disposeMap.containsKey(handle))
                {
                	counter = this.disposeMap.get(handle);
                } 
                else
                {
                	Logger.CDMW_DEBUG(this.logger,"com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter disposed an unknown handle (create and disposed at the same time)"+aHandle+" : "+handle);
                	writeMap.put(handle,1);
                }
                this.disposeMap.put(handle, ++counter);
                result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.dispose_w_timestamp(aData,aHandle,srcTimestamp.value);
                
                // The unregister runs only after a dispose that returned OK or TIMEOUT, and its
                // code replaces the dispose's.
                if (result == DdsRetCode.OK || result == DdsRetCode.TIMEOUT)
                {
                	result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
            	// Any exception from the counters or the DDS calls becomes ERROR, and the
            	// statistics are still logged below.
            	CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter dispose unknown handle "+aHandle+" : "+handle);
                Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter dispose exception on handle "+aHandle+" : "+handle);
                result = DdsRetCode.ERROR;
            }
            String functionName="dispose";
            logStat(functionName,handle, srcTimestamp.value);
        }
        else
        {
            // Without statistics the order stays dispose then unregister, but with no explicit
            // timestamp.
            result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.dispose(aData,aHandle);
            if (result == DdsRetCode.OK || result == DdsRetCode.TIMEOUT)
            {
            	result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.unregister_instance(aData, aHandle);
            }
        }
        // In both branches a TIMEOUT from dispose always leads to an unregister, so a TIMEOUT here
        // is the unregister's.
        if (result == DdsRetCode.TIMEOUT) //dispose timed out
        {
        	result = DdsRetCode.OK; //ignore
        }

        return result;
    }	

    /**
     * Returns the code from dispose_all_data, or ERROR if the writer recreation that follows
     * fails.
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = 0;
        Logger.CDMW_DEBUG_NOALERT(this.logger,"Calling dispose_all_data");
        // The dispose_all_data code is returned unless creating the new writer fails.
        result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.get_topic().dispose_all_data();
        
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,"CDW_disposeAll "+topicName+"_"+domainId);
        	// Counters are emptied only when statistics are enabled; otherwise earlier counts
        	// remain.
        	this.writeMap.clear();
        	this.disposeMap.clear();
        }

        // Recreate the underlying data writer
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        try
		{
			// After the delete, getDataWriter with the same number supplies the new writer; on
			// DdsError the field still refers to the deleted writer and ERROR is returned.
			this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter = (TSADataWriter)this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
		} catch (DdsError e) {
			FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
			result = DdsRetCode.ERROR;
		}

        return result;
    }
	
    /**
     * Gives the DDS handle for the sample's key; write and dispose use it when given a zero
     * handle.
     */
    public long lookupInstance(TSA aData) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
	    long result = 0L;
	        
        // Look up the instance handle of the data
        result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.lookup_instance(aData);
        
	    return result;
    }
	
    /**
     * Gives the handle DDS assigns on registering the sample's key.
     */
    public long registerInstance(TSA aData) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
	    long result = 0L;
	        
        // Register the instance of the data
        result = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.register_instance(aData);	        
	        
	    return result;
    }

    /**
	    * <p>
	    * This method unregisters an instance.
	    * </p>
	    * 
	    * @param aData
	    *            data to be unregistered
	    * @param aHandle
	    *            instance handle
	    */
    public int unregisterInstance(TSA aData, long aHandle) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DdsRetCode.NO_DATA;
	    
	    // Unregister the instance.
        res = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.unregister_instance(aData, aHandle);
        
	    return res;
    }

    /**
     * Puts the key for aHandle into aData and returns the DDS code.
     */
    public int getKeyValue(TSAHolder aData, long aHandle) 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DdsRetCode.NO_DATA;
	    
	    // Get the key value from the handle.
        res = this.com_calnevel_cfl_IOData_External_Airspace_TSAs_TSADataWriter.get_key_value(aData, aHandle);
        
	    return res;
    }

    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);

        String result = "";
        
        // Each DdsRetCode constant maps to its name; any other value yields "UNKNOWN".
        switch (aCode)
        {
            case DdsRetCode.OK:
            {
                result = "OK";
                break;
            }
            case DdsRetCode.ERROR:
            {
                result = "ERROR";
                break;
            }
            case DdsRetCode.UNSUPPORTED:
            {
                result = "UNSUPPORTED";
                break;
            }
            case DdsRetCode.BAD_PARAMETER:
            {
                result = "BAD_PARAMETER";
                break;
            }
            case DdsRetCode.PRECONDITION_NOT_MET:
            {
                result = "PRECONDITION_NOT_MET";
                break;
            }
            case DdsRetCode.OUT_OF_RESOURCES:
            {
                result = "OUT_OF_RESOURCES";
                break;
            }
            case DdsRetCode.NOT_ENABLED:
            {
                result = "NOT_ENABLED";
                break;
            }
            case DdsRetCode.IMMUTABLE_POLICY:
            {
                result = "IMMUTABLE_POLICY";
                break;
            }
            case DdsRetCode.INCONSISTENT_POLICY:
            {
                result = "INCONSISTENT_POLICY";
                break;
            }
            case DdsRetCode.ALREADY_DELETED:
            {
                result = "ALREADY_DELETED";
                break;
            }
            case DdsRetCode.TIMEOUT:
            {
                result = "TIMEOUT";
                break;
            }
            case DdsRetCode.NO_DATA:
            {
                result = "NO_DATA";
                break;
            }
            default:
            {
                result = "UNKNOWN";
                break;
            }
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return result;
    }
    
    /**
     * Logs "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>", e.g.
     * "CDW_dispose T_1 7 2 1 10 500"; counts for a handle with no entry print as null.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,"CDW_"+aFunctionName+" "+topicName+"_"+domainId+" "+aHandle+" "+this.writeMap.get(aHandle)+" "+this.disposeMap.get(aHandle)+" "+aSrcTimestamp.sec+" "+aSrcTimestamp.nanosec);
    }

}

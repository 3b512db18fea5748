/*
 * Forwards calls for one topic to a typed DDS writer: write, dispose, instance lookup, register,
 * unregister and key retrieval, with write and dispose reporting TIMEOUT as OK. If PERFO_DEBUG_RDI
 * logging is enabled, write and dispose take the source timestamp from the participant clock, keep
 * per-handle write and dispose counts in two maps and print them through logStat. With that level
 * off they use the plain operations and the maps are not touched. A dispose returning OK or
 * TIMEOUT is followed by an unregister of that instance. disposeAll empties the topic, then
 * deletes the writer kept in the shared DcpsTopicData and obtains it again, and later calls use
 * that writer.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Flight.ExternalFlight;
import com.calnevel.cfl.IOData.External.Flight.ExternalFlightDataWriter;
import com.calnevel.cfl.IOData.External.Flight.ExternalFlightHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Specific com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter class.
 */
public class com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataWriter extends AbstractDataWriter
{
    /**
     * Holds the writer that disposeAll deletes and fetches again under dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed form of the writer passed to the superclass; all forwarded calls use this field, and
     * disposeAll replaces it.
     */
    private ExternalFlightDataWriter externalFlightDataWriter;
    // Used by disposeAll to retrieve the recreated data writer from dcpsTopicData.
    private int dataWriterNumber;
    /**
     * Count of writes for each instance handle, kept only while PERFO_DEBUG_RDI is enabled and
     * shown by logStat.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Count of disposes for each handle; the first write of a handle stores 0 so the trace reads
     * zero until a dispose.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    /** 
     * Constructor
     */
    public com_calnevel_cfl_IOData_External_Flight_ExternalFlightCofDataWriter(Logger aLogger,
                                              int aDomainId,
                                              String aTypeName, 
                                              String aTopicName,
                                              Topic aTopic,
                                              DataWriter aDataWriter, 
                                              DcpsTopicData aDcpsTopicData, int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // Throws ClassCastException if aDataWriter is not of the typed writer class.
        this.externalFlightDataWriter = (ExternalFlightDataWriter)aDataWriter;
        
        writeMap.clear();
        disposeMap.clear();

        
	        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
    }


    
    /**
     * An aHandle of 0 lets the writer locate the instance by the key fields of aData; the counting
     * handle is then found after the write.
     */
    public int write(ExternalFlight aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        int result = DDS.RETCODE_NO_DATA.value;
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The same participant time is sent with the sample and printed in the trace.
            externalFlightDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            result = externalFlightDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);
            long handle = aHandle;
            // Looking up after the write means the instance is already known. Example: a new
            // instance written with aHandle 0 resolves to handle H, giving writeMap H = 1 and
            // disposeMap H = 0; the next write makes writeMap H = 2.
            if (0 == aHandle)
            {
                handle = lookupInstance(aData);
            }
            if (!writeMap.containsKey(handle))
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else
            {
                int counter = writeMap.get(handle).intValue();
                writeMap.put(handle, ++counter);
            }
            String functionName = "write";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result= externalFlightDataWriter.write(aData, aHandle);
        }

        // A timed-out write reaches the caller as OK.
        if (result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;
        return result;
    }

    /**
     * When unregister runs, its code replaces the dispose code as the result.
     */
    public int dispose(ExternalFlight aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int result = DDS.RETCODE_NO_DATA.value;
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            externalFlightDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            long handle = aHandle;
            // The resolved handle is used only for the counters and the trace; dispose and
            // unregister still receive aHandle.
            if (0 == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // Exceptions are logged and swallowed. The trace is still written, and ERROR is
            // returned.
            try
            {
                int counter = 0;
                // Example: with writeMap H = 2 and disposeMap H = 0, a dispose makes disposeMap H
                // = 1 and the trace ends "H 2 1 sec nanosec".
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle).intValue();
                }
                else
                {
                	// For a handle with no counted write, writeMap is set to 1 so the trace shows
                	// one write.
                	Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter disposed an unknown handle (create and disposed at the same time)" +aHandle + " : " + handle);
                    writeMap.put(handle, 1);
                }
                // Counted before the DDS call, so a dispose that fails or throws still raises the
                // count.
                disposeMap.put(handle, ++counter);
                result = externalFlightDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
                {
                    // The same source timestamp is used for the unregister as for the dispose.
                    result = externalFlightDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
				CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = externalFlightDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value)
            {
                result = externalFlightDataWriter.unregister_instance(aData, aHandle);
            }
        }
        
        if (result == DDS.RETCODE_TIMEOUT.value) result = DDS.RETCODE_OK.value;
        return result;
    }

	/**
	 * Disposes every instance of the topic, clears the counters, and swaps in a new writer
	 * obtained under dataWriterNumber. The result is that of dispose_all_data, or ERROR if the
	 * new writer cannot be obtained.
	 */
	public int disposeAll()
	{
		FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
		int result = DDS.RETCODE_OK.value;
		Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
		// dispose_all_data is called on the topic rather than on the data writer
    	result = externalFlightDataWriter.get_topic().dispose_all_data();
    	if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
    	{
    		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + topicName + "_" + domainId);
    		// The counters are cleared only when the trace level is enabled; otherwise they are
    		// kept.
    		writeMap.clear();
    		disposeMap.clear();
    	}
    	// delete and recreate com_calnevel_cfl_IOData_External_Flight_ExternalFlightDataWriter
    	dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // A DdsError from getDataWriter gives ERROR even after a successful dispose_all_data.
        try
        {
        	externalFlightDataWriter = (ExternalFlightDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch (DdsError e)
        {
	        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
	        result = DDS.RETCODE_ERROR.value;
        }
        return result;
    }
    
    /**
     * Gives the writer's handle for the instance matching aData's key fields, or the nil handle if
     * that instance is unknown to the writer.
     */
    public long lookupInstance(ExternalFlight aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        long result = 0;
        result = externalFlightDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * The handle returned can be given to write and dispose so no key lookup is needed.
     */
    public long registerInstance(ExternalFlight aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        
        long result = 0;
        result = externalFlightDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregisters only, with no dispose; TIMEOUT is passed back unchanged.
     */
    public int unregisterInstance(ExternalFlight aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = externalFlightDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * The writer copies the key fields of the instance behind aHandle into aData's value.
     */
    public int getKeyValue(ExternalFlightHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DDS.RETCODE_NO_DATA.value;
        res = externalFlightDataWriter.get_key_value(aData, aHandle);

        return res;
    }


                      
    /**
     * Turns a DDS return code into its name for log messages; any code not listed gives "UNKNOWN".
     */
    protected String returnCodeToString(int aCode)
    {
    	FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
    	
        String result = "";
        switch (aCode)
        {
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
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        
        return result;
    }
    
	/**
	 * Both maps already hold the handle when write or dispose call this, so the counts print as
	 * numbers.
	 */
	private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
	{
        // trace performance --> aHandle, writeMap.get(aHandle),disposeMap.get(aHandle), aSrcTimestamp.sec, aSrcTimestamp.nanosec
		CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get(aHandle)+ " " + disposeMap.get(aHandle)+ " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
	}
  
   
}

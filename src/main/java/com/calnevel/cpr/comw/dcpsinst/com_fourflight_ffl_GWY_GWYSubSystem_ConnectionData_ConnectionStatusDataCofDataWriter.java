package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusData;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataDataWriter;
import com.fourflight.ffl.GWY.GWYSubSystem.ConnectionData.ConnectionStatusDataHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Class com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataWriter wraps the
 * generated DDS writer and keeps write/dispose statistics in performance mode.
 * 
 */
public class com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataWriter
extends AbstractDataWriter
{
    /**
     * The pointer to the TopicData
     */
    private DcpsTopicData           dcpsTopicData;
    
    /**
     * The DDS DataWriter
     */
    private ConnectionStatusDataDataWriter com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter;
    
    /**
     * The distinct index of the DataWriter in the Topic
     */
    private int dataWriterNumber;
    
    /**
     * The map for writing statistics; key is the Handle; value is the number of write issued
     */
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
    
    /**
     * The map for writing statistics; key is the Handle; value is the number of dispose issued
     */
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();

    /**
     * Constructor
     * @param aLogger
     * @param aDomainId
     * @param aTypeName
     * @param aTopicName
     * @param aTopic
     * @param aDataWriter
     * @param aDcpsTopicData
     * @param aDataWriterNumber
     */
    public com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataCofDataWriter( Logger       aLogger
                                ,int           aDomainId
                                ,String        aTypeName
                                ,String        aTopicName
                                ,Topic         aTopic
                                ,DataWriter    aDataWriter
                                ,DcpsTopicData aDcpsTopicData
                                ,int           aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        this.dcpsTopicData      = aDcpsTopicData;
        this.dataWriterNumber   = aDataWriterNumber;
        // The cast throws ClassCastException when aDataWriter is not a
        // ConnectionStatusDataDataWriter. Every write, dispose and lookup below goes through this
        // typed reference.
        this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter = (ConnectionStatusDataDataWriter)aDataWriter;
        
        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    }

    /**
     * Write the value with the given handle.
     * @param aData
     * @param aHandle
     * @return Status of the operation
     */
    public int write(ConnectionStatusData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Writes the data with the given handle; does not perform any consistency checks between the
        // handle value and the instance's key. Using the handle, rather than relying on the DataWriter
        // to perform a lookup based on key, can improve performance. This operation is for applications
        // that wish to use instance handles. When handle fails to correspond to the value's key,
        // the results are undefined. In fact the implementation may be able to detect inconsistencies
        // in which case the operation will fail with PRECONDITION_NOT_MET.
        int result = DDS.RETCODE_NO_DATA.value;

        
        // Timestamps and statistics are produced only when PERFO_DEBUG_RDI logging is enabled.
        // Otherwise the write goes straight to DDS and the maps are never touched.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // In case of performance mode, special treatments are applied to generate timestamp and readDataInfo update
            Time_tHolder srcTimestamp = new Time_tHolder();
            
            // TODO Check if we can pass the timestamp from outside (caller...)
            this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            // The timestamp read from the participant clock is both the one published with the
            // sample and the one printed by logStat, so logged and sent times match.
            result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            long handle = aHandle;
        
            // A handle of 0 is HANDLE_NIL. The lookup runs after the write, when the writer
            // already knows the instance, so statistics are keyed by the real instance handle
            // rather than by 0.
            if (DDS.HANDLE_NIL.value == aHandle) 
            {
                // Lookup the hashMap with the instance handle supplied by the DDS in the key of the aData
                handle = this.lookupInstance(aData);
            }

            // The first write for a handle also seeds disposeMap with 0, so logStat prints 0
            // disposes instead of null.
            if (!writeMap.containsKey(handle)) 
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else 
            {
                // Statistics publication
                int counter = writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }
            
            String functionName = "write";
            
            this.logStat( functionName, handle, srcTimestamp.value);
        }
        else
        {
            // The write function cann use timestamp generated by the DDS as well 
            result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.write(aData, aHandle);
        }

        // A timeout is reported as success
        if(result == DDS.RETCODE_TIMEOUT.value)
        {
        	// This mapping runs after the statistics update, so a timed-out write is still
        	// counted. Callers never get RETCODE_TIMEOUT from this method.
        	result = DDS.RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Dispose the value with the given handle.
     * @param aData
     * @param aHandle
     * @return Status of the operation
     */
    public int dispose(ConnectionStatusData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Requests the middleware to delete the data. Deleting the data means that
        // the middleware can reclaim all resources associated with the data. This operation allows the
        // middleware to delete the data. The actual behavior is determined by the ReaderDataLifecycleQos
        // and the WriterDataLifecycleQos.
        // 
        // In general, data should only be deleted by the DataWriter that wrote the data. However
        // middleware may also allow system administrators to delete historical data. The DataWriter
        // must be either the same as the DataWriter that wrote the most recent sample, or an arbitrary
        // DataWriter if disposing historical data.
        // 
        // When the dispose succeeds (or times out), the instance is then unregistered.
        // 
        // Using handle provides better performance than not using it as described in Write operation above.
        int result = DDS.RETCODE_NO_DATA.value;

        // As in write, only the performance path stamps, counts and logs. Both paths dispose and
        // then unregister.
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // In case of performance mode, special treatments are applied to generate timestamp and readDataInfo update
            Time_tHolder srcTimestamp = new Time_tHolder();

            // TODO Check if we can pass the timestamp from outside (caller...)
            this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            long handle = aHandle;

            // This is the same HANDLE_NIL resolution as in write, but it runs before the dispose,
            // while the instance is still registered. The original aHandle, possibly 0, is still
            // what DDS receives.
            if (DDS.HANDLE_NIL.value == aHandle) 
            {
                // Lookup the hashMap with the instance handle supplied by the DDS in the key of the aData
                handle = this.lookupInstance(aData);
            }

            try {

                // The counter stays 0 for a handle that was never written, so its first dispose is
                // counted as 1.
                int counter = 0;

                // take counter for dispose in disposeMap
                if (disposeMap.containsKey(handle)) 
                {
                    counter = disposeMap.get(handle);
                }
                else 
                {
                    Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    // A handle disposed before any write through this object is recorded as
                    // written once, so logStat shows one write next to the dispose count.
                    writeMap.put(handle, 1);
                }

                // No matter if it is in disposeMap
                disposeMap.put(handle, ++counter);
                // The dispose counter has already been incremented at this point, so it counts
                // attempts, including ones DDS rejects.
                result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);

                if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) 
                {
                    // Unregistering follows only a successful or timed-out dispose. On any other
                    // code the instance stays registered and that code is returned.
                    result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            } 
            catch(Exception e) 
            {
                // Any exception is logged and swallowed here, and the result is set to ERROR.
                // Statistics are still logged below.
                CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }
            
            String functionName = "dispose";

            this.logStat( functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Without performance mode, DDS supplies the timestamps for both the dispose and the
            // unregister.
            result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
                result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.unregister_instance(aData, aHandle);
            }
        }
        
        // A timeout is reported as success
        if(result == DDS.RETCODE_TIMEOUT.value)
        {
        	// A TIMEOUT from either the dispose or the unregister step is returned as OK.
        	result = DDS.RETCODE_OK.value;
        }
        
        return result;
    }

    /**
     * Disposes all the data
     * @return Status of the operation
     */
    public int disposeAll() 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        // Remove all data within the topic instance

        int result = DDS.RETCODE_OK.value;
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");

        // This return code is the one returned by disposeAll, unless the writer re-creation below
        // fails.
        result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.get_topic().dispose_all_data();

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId);

            // Statistics reset
            writeMap.clear();
            // The counters are cleared only in performance mode, since they are filled only there.
            disposeMap.clear();
        }

        // Release the current datawriter from the topic data
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);

        // Re-create the datawriter
        try 
        {
            // The writer is fetched again under the same index, so later calls use the new
            // instance. On DdsError the error is logged, ERROR is returned and the field keeps its
            // previous reference.
            this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter = (ConnectionStatusDataDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }

    /**
     * Get the DDS Handle of the object.
     * @param aData
     * @return The handle
     */
    public long lookupInstance(ConnectionStatusData aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // Gets the handle corresponding to the instance values specified by aData.
        // If the instance specified by aData has not been registered with the Service (see
        // RegisterInstance) returns the instance HANDLE_NIL.
        // The argument aData is used to determine the return value. Only the key fields (those
        // annotated as such in the programming language mapping or in the IDL) are valid
        // for the purposes of looking up the instance.

        long result = DDS.HANDLE_NIL.value;

        // The result is 0 (HANDLE_NIL) for an instance not registered with this writer. In that
        // case write and dispose key their statistics under 0.
        result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.lookup_instance(aData);

        return result;
    }

    /**
     * Register the instance.
     * @param aData
     * @return The handle
     */
    public long registerInstance(ConnectionStatusData aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        // This operation may be used to 'register' an instance prior to writing values using
        // that aWriter handle. By doing this the middleware can manage the data to be sent on that
        // instance more efficiently.
        // The handle returned can then be used by Write to indicate that it is the instance whose
        // key is given by aData that is being modified.
        // The aData parameter is needed to determine the instance being registered.
        // The operation takes as a parameter an instance (aData) to register. This is necessary
        // because the handle can be used in the Write and Dispose operations, which take the
        // data as a parameter, to identify the instance. When information is written to the service,
        // the whole data object is always passed to the service. In this case, only the key fields
        // (the ones that have been annotated with the 'key' annotation) are relevant for registering
        // handles.

        long result = DDS.HANDLE_NIL.value;

        // The returned handle can be passed to write, dispose and unregisterInstance in place of
        // 0, which avoids the key lookup there.
        result = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.register_instance(aData);

        return result;
    }

    /**
     * UnRegister the instance.
     * @param aData
     * @param aHandle
     * @return The execution status code
     */
    public int unregisterInstance(ConnectionStatusData aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DDS.RETCODE_NO_DATA.value;

        // This operation reverses the effect of RegisterInstance.
        // Informs the Service that the data writer 'aWriter' is no longer active on the instance
        // of the topic that has a key equal to the value in 'aData' and under the QoS specified
        // in the Topic (that is ReliabilityQos, DestinationOrder, etc.).
        // The 'aWriter' must be the aWriter used when the instance was registered. That is, two
        // data writers are not allowed to write the same instance regardless if they are of the same
        // application or not.
        // The aData parameter needs to be used only for determining the 'key' that identifies the
        // instance.
        // The aHandle parameter is also optional, though it may be necessary to specify it in order to
        // disambiguate the instance being modified since a value may have a key that identifies more
        // than one instance.
        // Providing the handle is also necessary if different keys that logically correspond to the
        // same instance were being used. For example, this may occur if the type has more than one 
        // key or in cases where the keylist and locator version differ; these cases will return a handle.
        res = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.unregister_instance(aData, aHandle);

        return res;
    }

    /**
     * Get the DDS value
     * @param aData
     * @param aHandle
     * @return Status of the operation
     */
    public int getKeyValue(ConnectionStatusDataHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

        int res = DDS.RETCODE_NO_DATA.value;

        // This operation is used retrieve the instance key from the Service.
        // The values returned depend on the handle that is passed. In particular, if the handle is
        // DDS.HANDLE_NIL, the Service will check every instance in the topic (that is, associated
        // with the data accessed through that reader) to find one whose key fields match those of
        // aData.
        // This operation should be used only after invoking Reader.LookupInstance, in cases where
        // the application needs to determine the value for the key given an instance handle.
        res = this.com_fourflight_ffl_GWY_GWYSubSystem_ConnectionData_ConnectionStatusDataDataWriter.get_key_value(aData, aHandle);

        return res;
    }

    /**
     * Get the message corresponding to a return code.
     * @param aCode
     * @return The corresponding message
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);

        String result = "";

        // Case labels must be compile-time constant ints, which the .value fields of the DDS
        // return-code classes are. Any code not listed here yields "UNKNOWN".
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
            break;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);

        return result;
    }

    /**
     * Outputs the statistics
     * @param aFunctionName
     * @param aHandle
     * @param aSrcTimestamp
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        // Counts are read from the maps by handle. A handle absent from a map, for example after
        // disposeAll cleared them, prints "null". The line reads "CDW_<function>
        // <topic>_<domainId> <handle> <writes> <disposes> <sec> <nanosec>".
        CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId +
        " " + aHandle + " " + this.writeMap.get(aHandle) + " " + this.disposeMap.get(aHandle) +
        " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }
}

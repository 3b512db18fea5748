package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopic;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicDataWriter;
import com.calnevel.cfl.IOData.External.CorrelationData.CorrelationTopicHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Type-specific data writer extended interface which can be used in order to
 * publish data instances. It is an helper to provide a more strongly typed
 * interface to the application and used internally
 */
public class com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataWriter
        extends AbstractDataWriter
{
    // Instance data
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the same DDS writer passed to the superclass. disposeAll replaces it when the
     * writer is recreated.
     */
    private CorrelationTopicDataWriter correlationTopicDataWriter;
    private int dataWriterNumber;

    /**
     * Per-instance write and dispose counts, keyed by instance handle. They change only while
     * PERFO_DEBUG_RDI logging is enabled. A handle added to one map is always added to the other,
     * so logStat finds both counts.
     */
    private Map< Long, Integer > writeMap = new HashMap< Long, Integer >();
    private Map< Long, Integer > disposeMap = new HashMap< Long, Integer >();

    /**
     * Constructor
     * 
     * @param logger
     *            the logger to use
     * @param domainId
     *            the domain id
     * @param typeName
     *            the type name
     * @param topicName
     *            the topic name
     * @param topic
     *            the topic corresponding to the data writer
     * @param dataWriter
     *            the underlying pure DDS data writer
     * @param dcpsTopicData
     *            the parent DCPS topic data instance
     * @param dataWriterNumber
     *            the data writer number
     */
    public com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicCofDataWriter(
            Logger logger,
            int domainId,
            String typeName,
            String topicName,
            Topic topic,
            DataWriter dataWriter,
            DcpsTopicData dcpsTopicData,
            int dataWriterNumber)
    {
        super(logger, domainId, typeName, topicName, topic, dataWriter);

        this.dcpsTopicData = dcpsTopicData;
        this.dataWriterNumber = dataWriterNumber;

        // Throws ClassCastException if the DDS writer was not created for the CorrelationTopic
        // type.
        this.correlationTopicDataWriter = (CorrelationTopicDataWriter) dataWriter;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    } // end constructor

    // ---------------------------------------------------------------------
    // Operations
    // ---------------------------------------------------------------------

    /**
     * Publish the data. This operation when executed notifies the subscribing
     * applications that a new value of a data instance is available.
     * 
     * @param data
     *            The data to be written
     * @param handle
     *            The handle to the concerned instance
     * 
     * @return ReturnCode_t the return code of the underlying write, TIMEOUT
     *         being reported as OK
     */
    public int write( CorrelationTopic data, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // 11 is NO_DATA in returnCodeToString. Both branches below overwrite it.
        int result = 11;

       // The timestamped path and the statistics run only while performance logging is enabled.
       // Otherwise a plain write is done.
       if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
       {
            // get source timestamp of the instance
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant clock is read once. The same value stamps the sample and the log
            // line, so the logged time matches the source timestamp subscribers see.
            correlationTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // call write_w_timestamp instead of write because we
            // need perfo informations
            result = correlationTopicDataWriter.write_w_timestamp(data, handle, srcTimestamp.value);
            
            /*
             *   Record the statistics of the write/dispose for logging and debugging performance management.
             */
            long lHandle = handle;
            // A zero handle lets DDS find the instance from the key fields. The real handle is
            // looked up here, after the write, so the statistics are keyed by instance rather than
            // by 0.
            if (0 == handle)
                lHandle = this.lookupInstance(data);
            
            // Counts every call, whatever the write returned. The first write of a handle sets
            // writes to 1 and disposes to 0, so three writes of one instance log "3 0".
            if (!writeMap.containsKey(lHandle))
            {
                writeMap.put(lHandle, 1);
                disposeMap.put(lHandle, 0);
            }
            else
            {
                int counter = writeMap.get(lHandle);
                writeMap.put(lHandle, ++counter);
            }
            
            String functionName = "write";

            logStat( functionName, lHandle, srcTimestamp.value );
        }
        else
        {
            result = correlationTopicDataWriter.write(data, handle);
        }

        // TIMEOUT (10) is reported to callers as OK (0). Every other code is returned unchanged.
        if(result == 10)
        {
            result = 0;
        }

        return result;
    }

    /**
     * Disposes the data instance identified by its handle and, if the dispose
     * succeeded, unregisters it.
     * 
     * @param data
     *            the Data
     * @param handle
     *            The handle to the instance which has to be disposed
     * 
     * @return ReturnCode_t the return code of the underlying operations,
     *         TIMEOUT being reported as OK
     */
    public int dispose( CorrelationTopic data, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Becomes 1 (ERROR) when an exception is caught in the statistics branch.
        int result = 11;

        // get source timestamp of the instance
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
       {
            Time_tHolder srcTimestamp = new Time_tHolder();
            correlationTopicDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            
            /*
             *   Record the statistics of the write/dispose for logging and debugging performance management.
             */
            long lHandle = handle;
            if (0 == handle)
                lHandle = this.lookupInstance(data);
            
            // Any exception from counting, dispose or unregister is logged, not rethrown, and
            // returned as 1 (ERROR). The statistics line below is still written.
            try
            {
                int counter = 0;
                if (disposeMap.containsKey(lHandle))
                {
                    counter = disposeMap.get(lHandle);
                }
                else
                {
                    // Handle never written before: start tracking it here
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicDataWriter disposed an unknown handle (create and disposed at the same time)" + handle + " : " + lHandle);
                    // A handle disposed without a prior write here is recorded as one write, so
                    // both maps hold it. Its first log line then shows "1 1".
                    writeMap.put(lHandle, 1);
                }
                // The count is taken before the dispose call, so a dispose that fails is still
                // counted.
                disposeMap.put(lHandle, ++counter);
                result = correlationTopicDataWriter.dispose_w_timestamp(data, handle, srcTimestamp.value);

                // Unregister runs only after a dispose that returned OK or TIMEOUT. Its code then
                // replaces the dispose result.
                if ((result == 0) || (result == 10))
                {
                    result = correlationTopicDataWriter.unregister_instance_w_timestamp(data, handle,
                            srcTimestamp.value);
                }
            }
            catch( Exception e ) 
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicDataWriter dispose unknown handle " + handle + " : " + lHandle );
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_CorrelationData_CorrelationTopicDataWriter dispose exception on handle " + handle + " : " + lHandle );
                result = 1;

            }
            
            String functionName = "dispose";
            logStat( functionName, lHandle, srcTimestamp.value );
        }
        else
        {
            // Same dispose-then-unregister order as the timestamped branch, without statistics.
            result = correlationTopicDataWriter.dispose(data, handle);

            if((result == 0) || (result == 10))
            {
                result = correlationTopicDataWriter.unregister_instance(data, handle);
            }

        }

        if(result == 10)
        {
            result = 0;
        }

        return result;
    }

    /**
     * Disposes all data of the topic, then recreates the data writer.
     * 
     * @return ReturnCode_t the return code of dispose_all_data, or ERROR (1) if the data writer
     *         could not be recreated
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = 0;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // The caller gets the code of dispose_all_data, unless recreating the writer below fails
        // (ERROR).
        result = correlationTopicDataWriter.get_topic().dispose_all_data();


        // Counters are reset only while performance logging is enabled. Otherwise they keep their
        // values.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }

        // The data writer is deleted after a disposeAll
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);

        // Create a new DataWriter afterwards
        try
        {
            // Later calls on this object go to the recreated writer under the same number.
            this.correlationTopicDataWriter = (CorrelationTopicDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        }
        catch( DdsError e )
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = 1;
        }

        return result;
    }

    /**
     * Takes a data sample and returns its instance handle. Once obtained, the
     * handle can be used for efficiency purpose in the WRITE , DISPOSE and
     * UNREGISTER_INSTANCE operation.
     * 
     * @param data
     *            The reference to the data
     * 
     * @return InstanceHandle_t The instance handle identifying locally the
     *         instance
     */
    public long lookupInstance( CorrelationTopic data )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Returned unchanged from DDS, where 0 is the nil handle used when no instance matches the
        // key.
        long result = 0L;


            result = correlationTopicDataWriter.lookup_instance(data);


        return result;
    }

    /**
     * This operation registers with the Data Writer an instance object based
     * on the key information contained in the instance data.
     * 
     * @param data
     *            The reference to the data
     * 
     * @return InstanceHandle_t The instance handle which identifies locally the
     *         instance
     */
    public long registerInstance( CorrelationTopic data )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = 0L;


            result = correlationTopicDataWriter.register_instance(data);

        return result;
    }

    /**
     * This notifies the Data Writer that the application will not anymore be the
     * provider of the value for data.
     * 
     * @param data
     *            The reference to the data
     * @param handle
     *            The instance handle
     * 
     * @return ReturnCode_t the return code of the underlying unregister
     */
    public int unregisterInstance( CorrelationTopic data, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = 11;


            res = correlationTopicDataWriter.unregister_instance(data, handle);

        return res;
    }

    /**
     * It is used to access the key value of the instance identified by an
     * instance_handle.
     * 
     * @param fdoMessage
     *            The instance data accessed.
     * @param handle
     *            An instance handle
     * 
     * @return ReturnCode_t the return code of the underlying get_key_value
     * 
     */
    public int getKeyValue( CorrelationTopicHolder fdoMessage, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = 11;

            res = correlationTopicDataWriter.get_key_value(fdoMessage, handle);


        return res;
    }

    /**
     * Names follow the DDS ReturnCode_t numbering 0 to 11. Any other code gives "UNKNOWN".
     */
    protected String returnCodeToString( int code )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + code);

        String result = "";
        switch(code)
        {
        case 0:
            result = "OK";
            break;
        case 1:
            result = "ERROR";
            break;
        case 2:
            result = "UNSUPPORTED";
            break;
        case 3:
            result = "BAD_PARAMETER";
            break;
        case 4:
            result = "PRECONDITION_NOT_MET";
            break;
        case 5:
            result = "OUT_OF_RESOURCES";
            break;
        case 6:
            result = "NOT_ENABLED";
            break;
        case 7:
            result = "IMMUTABLE_POLICY";
            break;
        case 8:
            result = "INCONSISTENT_POLICY";
            break;
        case 9:
            result = "ALREADY_DELETED";
            break;
        case 10:
            result = "TIMEOUT";
            break;
        case 11:
            result = "NO_DATA";
            break;
        default:
            result = "UNKNOWN";
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }

    // Logs the write/dispose counters of the handle with the timestamp
    private void logStat(String functionName, long handle, Time_t srcTimestamp)
    {
        // Line format: CDW_<operation> <topic>_<domain> <handle> <writes> <disposes> <seconds>
        // <nanoseconds>.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + functionName +
                                  " " + topicName + "_" + domainId +
                                  " " + handle + " " + writeMap.get(handle) + " " + disposeMap.get(handle) +
                                  " " + srcTimestamp.sec + " " + srcTimestamp.nanosec);
    }

} // End Class

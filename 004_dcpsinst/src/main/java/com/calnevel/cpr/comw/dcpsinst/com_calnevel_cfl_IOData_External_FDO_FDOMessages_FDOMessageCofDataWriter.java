package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessage;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageDataWriter;
import com.calnevel.cfl.IOData.External.FDO.FDOMessages.FDOMessageHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Type-specific data writer extended interface which can be used in order to
 * publish data instances. It is an helper to provide a more strongly typed
 * interface to the application and used internally
 */
public class com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataWriter
        extends AbstractDataWriter
{
    // Instance data
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the DDS writer given to the superclass. disposeAll swaps it for the recreated
     * writer.
     */
    private FDOMessageDataWriter fdoMessageDataWriter;
    private int dataWriterNumber;

    /**
     * Write and dispose counts per instance handle. They are updated only while PERFO_DEBUG_RDI
     * logging is enabled. Both maps always receive the same handles, so logStat can print both
     * counts.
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
    public com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageCofDataWriter(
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

        // ClassCastException if the DDS writer does not publish FDOMessage.
        this.fdoMessageDataWriter = (FDOMessageDataWriter) dataWriter;
        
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
    public int write( FDOMessage data, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // 11 means NO_DATA in returnCodeToString. Either branch below overwrites it.
        int result = 11;

        // Only with performance logging enabled are timestamps taken and counters kept. Otherwise
        // a plain write is done.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            // get source timestamp of the instance
            Time_tHolder srcTimestamp = new Time_tHolder();
            // One clock reading from the participant is used for the sample and for the log line,
            // so both carry the same source time.
            fdoMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // call write_w_timestamp instead of write because we
            // need perfo informations
            result = fdoMessageDataWriter.write_w_timestamp(data, handle, srcTimestamp.value);
            
            /*
             *   Record the statistics of the write/dispose for logging and debugging performance management.
             */
            long lHandle = handle;
            // With a zero handle DDS finds the instance from the key. The actual handle is looked
            // up after the write so that counters are per instance, not all under 0.
            if (0 == handle)
                lHandle = this.lookupInstance(data);
            
            // Counted regardless of the write result. A new handle starts at writes 1, disposes 0,
            // so two writes of one instance log "2 0".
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
            result = fdoMessageDataWriter.write(data, handle);
        }

        // TIMEOUT (10) becomes OK (0). All other codes reach the caller unchanged.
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
    public int dispose( FDOMessage data, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // Returned as 1 (ERROR) if an exception is caught in the statistics branch.
        int result = 11;

        // get source timestamp of the instance
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            fdoMessageDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            
            long lHandle = handle;
            if (0 == handle)
                lHandle = this.lookupInstance(data);
            
            // Exceptions from counting, dispose or unregister are logged, not rethrown, and
            // returned as 1 (ERROR). The statistics are still logged afterwards.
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
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageDataWriter disposed an unknown handle (create and disposed at the same time)" + handle + " : " + lHandle);
                    // A handle disposed without an earlier write here is given one write so both
                    // maps contain it. Its first line then reads "1 1".
                    writeMap.put(lHandle, 1);
                }
                // Incremented before dispose is called, so failing disposes are counted too.
                disposeMap.put(lHandle, ++counter);
                result = fdoMessageDataWriter.dispose_w_timestamp(data, handle, srcTimestamp.value);

                // Unregister follows only a dispose that returned OK or TIMEOUT. The unregister
                // code then becomes the result.
                if ((result == 0) || (result == 10))
                {
                    result = fdoMessageDataWriter.unregister_instance_w_timestamp(data, handle,
                            srcTimestamp.value);
                }
            }
            catch( Exception e ) 
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageDataWriter dispose unknown handle " + handle + " : " + lHandle );
                Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_FDO_FDOMessages_FDOMessageDataWriter dispose exception on handle " + handle + " : " + lHandle );
                result = 1;

            }
            
            String functionName = "dispose";
            logStat( functionName, lHandle, srcTimestamp.value );
        }
        else
        {
            // Dispose then unregister, as in the timestamped branch, but with no statistics.
            result = fdoMessageDataWriter.dispose(data, handle);

            if((result == 0) || (result == 10))
            {
                result = fdoMessageDataWriter.unregister_instance(data, handle);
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
     * @return ReturnCode_t the return code of dispose_all_data, or ERROR if
     *         the data writer could not be recreated
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = 0;
        
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // This code is what disposeAll returns, unless recreating the writer below fails (ERROR).
        result = fdoMessageDataWriter.get_topic().dispose_all_data();

        // The counters are cleared only with performance logging enabled.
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
            // Subsequent calls go to the writer recreated under the same number.
            this.fdoMessageDataWriter = (FDOMessageDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        }
        catch( DdsError e )
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            // 1 means ERROR in returnCodeToString.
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
    public long lookupInstance( FDOMessage data )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        // DDS returns the nil handle 0 when no instance matches the key. It is passed back as is.
        long result = 0L;


            result = fdoMessageDataWriter.lookup_instance(data);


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
    public long registerInstance( FDOMessage data )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = 0L;


            result = fdoMessageDataWriter.register_instance(data);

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
    public int unregisterInstance( FDOMessage data, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = 11;


            res = fdoMessageDataWriter.unregister_instance(data, handle);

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
    public int getKeyValue( FDOMessageHolder fdoMessage, long handle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int res = 11;


            res = fdoMessageDataWriter.get_key_value(fdoMessage, handle);


        return res;
    }

    /**
     * Follows the DDS ReturnCode_t numbering 0 to 11. Other values map to "UNKNOWN".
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
        // Format: CDW_<operation> <topic>_<domain> <handle> <writes> <disposes> <seconds>
        // <nanoseconds>.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_" + functionName +
                " " + topicName + "_" + domainId +
                " " + handle + " " + writeMap.get(handle) + " " + disposeMap.get(handle) +
                " " + srcTimestamp.sec + " " + srcTimestamp.nanosec);
    }
    
} // End Class

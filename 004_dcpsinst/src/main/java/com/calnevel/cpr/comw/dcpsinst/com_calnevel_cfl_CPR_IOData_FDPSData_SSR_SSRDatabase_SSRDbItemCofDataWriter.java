/*
 * Adapts a typed DDS writer for SSRDbItem samples to the AbstractDataWriter interface. Write,
 * dispose, register, unregister, lookup and key retrieval are delegated to that writer, and a
 * TIMEOUT from write or dispose is returned as OK. When PERFO_DEBUG_RDI logging is enabled, write
 * and dispose take the source timestamp from the domain participant, count writes and disposes per
 * instance handle in two maps shared by both methods, and report them through logStat. disposeAll
 * disposes all instances of the topic, then asks DcpsTopicData to delete the writer and hand back
 * a new one under the same number, which every later call then uses.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItem;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemDataWriter;
import com.calnevel.cfl.CPR.IOData.FDPSData.SSR.SSRDatabase.SSRDbItemHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Public interface of CofDataWriter for com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItem
 **/
public class com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataWriter extends AbstractDataWriter {

    /**
     * Constructor
     **/
    public com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemCofDataWriter(
                                                    Logger aLogger,
                                                    int aDomainId,
                                                    String aTypeName,
                                                    String aTopicName,
                                                    Topic aTopic,
                                                    DataWriter aDataWriter,
                                                    DcpsTopicData aDcpsTopicData,
                                                    int aDataWriterNumber) {
        // The untyped writer goes to the base class, while this class holds a typed reference to
        // the same object for the SSRDbItem-specific calls.
        super(aLogger,
                aDomainId,
                aTypeName,
                aTopicName,
                aTopic,
                aDataWriter);
        // These are read only by disposeAll, which needs them to delete and re-fetch the writer.
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // If aDataWriter is not an SSRDbItemDataWriter, the cast throws ClassCastException here,
        // during construction.
        com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter = (SSRDbItemDataWriter) aDataWriter;
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }

    /**
     * write data
     **/
    public int write(SSRDbItem aData
                        , long aHandle
                        ) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int  result =  CommonDefs.DDS_RETCODE_NO_DATA.value;

        // The path is chosen on each call from the current log level, so counts exist only for
        // calls made while PERFO_DEBUG_RDI was enabled.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();

            // One clock reading from the participant serves as both the sample's source timestamp
            // and the time printed by logStat.
            com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);


            result =
                com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.write_w_timestamp(aData
                                                    , aHandle
                                                    , srcTimestamp.value
                                                    );


            // When the caller passes a zero handle, the handle is resolved from the key of aData
            // after the write. The resolved value feeds only the counters and the statistics line,
            // and the write itself used aHandle.
            long handle = aHandle;
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }
            // An unseen handle starts at write 1 and dispose 0, and each later write adds one to
            // the write count. Example: two writes of the same item give write 2 and dispose 0.
            if(!writeMap.containsKey(handle))
            {
                writeMap.put(handle,1);
                disposeMap.put(handle,0);
            }
            else
            {
                int counter = writeMap.get(handle);
                writeMap.put(handle,++counter);
            }

            String functionName="write";
            logStat(functionName,
                            handle,
                            srcTimestamp.value);
        }
        else
        {
            // In the plain path DDS assigns the timestamp, and no counting happens.
            result =
            com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.write(aData
                                                    , aHandle
                                                    );
        }



        // a timeout is reported as success
        if(result == CommonDefs.DDS_RETCODE_TIMEOUT.value)
        {
            result = CommonDefs.DDS_RETCODE_OK.value;
        }
        return result;
    }

    /**
     * dispose data
     **/
    public int dispose(SSRDbItem aData
                        , long aHandle
                        ) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int  result =  CommonDefs.DDS_RETCODE_NO_DATA.value;


        
        // The same per-call log-level test as in write decides between the timestamped, counted
        // path and the plain one.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {

            Time_tHolder srcTimestamp = new Time_tHolder();

            com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);

            // The zero-handle lookup happens before dispose and unregister remove the instance
            // from the writer.
            long handle = aHandle;
            if (0 == aHandle) {
                handle = lookupInstance(aData);
            }
        
            try {
                int counter = 0;
                // A missing dispose entry means write never counted this handle, for example
                // because it was written while statistics were off. Its write count is set to 1,
                // so the item ends with write 1 and dispose 1.
                if (disposeMap.containsKey(handle))
                {
                    counter = disposeMap.get(handle);
                }
                else
                {
                    Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    writeMap.put(handle,1);
                }
                // The dispose count rises before DDS is called, so a failed or throwing dispose is
                // still counted.
                disposeMap.put(handle,++counter);
                
                result =
                com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.dispose_w_timestamp(aData
                                                        , aHandle
                                                        , srcTimestamp.value
                                                        );
                // Unregister runs only after a dispose returning OK or TIMEOUT, and its return
                // code then replaces the dispose result.
                if ( (result == CommonDefs.DDS_RETCODE_OK.value)
                        || (result == CommonDefs.DDS_RETCODE_TIMEOUT.value)){
                    result =
                        com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.unregister_instance_w_timestamp(aData
                                                                    , aHandle
                                                                    , srcTimestamp.value
                                                                    );
                }
            }
            catch(Exception e)
            {
                // Any exception here is logged and swallowed, and ERROR is returned.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = CommonDefs.DDS_RETCODE_ERROR.value;
            }
            // logStat still runs after a caught exception and prints whatever counts were set
            // before it.
            String functionName="dispose";

            logStat(functionName,
                            handle,
                            srcTimestamp.value);
        }
        else
        {
            // Without statistics, the same dispose-then-unregister sequence runs with DDS-assigned
            // timestamps.
            result =
            com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.dispose(aData
                                                    , aHandle
                                                    );
            if ( (result == CommonDefs.DDS_RETCODE_OK.value)
                        || (result == CommonDefs.DDS_RETCODE_TIMEOUT.value)){
                     result =
                         com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.unregister_instance(aData
                                                                     , aHandle
                                                                     );
            }
        }

        // a timeout is reported as success
        if(result == CommonDefs.DDS_RETCODE_TIMEOUT.value)
        {
            result = CommonDefs.DDS_RETCODE_OK.value;
        }

        return result;
    }



    /**
     * dispose all data of the topic
     **/
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = CommonDefs.DDS_RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
        // The method returns this topic-wide dispose result, unless the writer recreation below
        // fails, which returns ERROR.
        result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_topic().dispose_all_data();

        // The maps are cleared only when statistics are enabled, and otherwise their earlier
        // counts are kept.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
            writeMap.clear();
            disposeMap.clear();
        }
        // recreate the DDS data writer

        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        try
        {
            // The writer was just deleted and is fetched again under the same number. On DdsError
            // the exception is logged, ERROR is returned, and the field is left as it was.
            com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter=(SSRDbItemDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch(DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = CommonDefs.DDS_RETCODE_ERROR.value;
        }

        return result;
    }


    /**
     * lookup instance
     **/
    public long lookupInstance(SSRDbItem aData) {

        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // Resolves the instance handle for the key in aData. write and dispose call this method
        // when given a zero handle.
        long result = 0;
        result=com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.lookup_instance(aData);
        return result;
    }

    /**
     * register instance
     **/
    public long registerInstance(SSRDbItem aData){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        long result = 0;
        // Registering returns a handle that write, dispose and unregisterInstance can use in place
        // of a key lookup.
        result = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.register_instance(aData);

        return result;
    }


    /**
     * unregister instance
     **/
    public int unregisterInstance(SSRDbItem aData
                        , long aHandle
                        ) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res =  CommonDefs.DDS_RETCODE_NO_DATA.value;
        // This only unregisters the instance, and it returns the DDS code as is, without TIMEOUT
        // mapping or counting.
        res = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.unregister_instance(aData
                                                    , aHandle
                                                    );
        return res;
    }


    /**
     * Get key value
     **/
    public int getKeyValue(SSRDbItemHolder aData
                        , long aHandle
                        ) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res =  CommonDefs.DDS_RETCODE_NO_DATA.value;

        // DDS writes the key fields of the instance behind aHandle into the holder, and its return
        // code is returned unchanged.
        res = com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter.get_key_value(aData
                                                    , aHandle
                                                    );
        return res;
    }

    /**
     * Translates the DDS return codes 0 through 11 into their names, and any other value into
     * UNKNOWN. For example, 3 gives BAD_PARAMETER and -1 gives UNKNOWN.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
        String result = "";

        switch (aCode) {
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
            break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;

    }

    /**
     * Emits CDW_ plus the function name, then topicName_domainId, the handle, its write and
     * dispose counts, and the timestamp seconds and nanoseconds, all separated by spaces. Example:
     * the first dispose of a handle written once prints the counts 1 and 1.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"
                            + aFunctionName
                            + " " + topicName + "_" + domainId
                            + " " + aHandle
                            + " " + writeMap.get(aHandle)
                            + " " + disposeMap.get(aHandle)
                            + " " + aSrcTimestamp.sec
                            + " " + aSrcTimestamp.nanosec);
    }


    /**
     * DDS DataWriter for the data type com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItem
    **/
    private SSRDbItemDataWriter com_calnevel_cfl_CPR_IOData_FDPSData_SSR_SSRDatabase_SSRDbItemDataWriter;
    /**
     * Holds the write count per instance handle, filled only on the statistics path of write and
     * dispose.
     */
    private Map <Long,Integer> writeMap = new HashMap<Long,Integer>();
    /**
     * Holds the dispose count per instance handle, which a first counted write sets to 0.
     */
    private Map <Long,Integer> disposeMap = new HashMap<Long,Integer>();
    /**
     * Provides deletion and re-creation of the writer for disposeAll.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Identifies this writer inside dcpsTopicData for that deletion and re-creation.
     */
    private int dataWriterNumber;
}

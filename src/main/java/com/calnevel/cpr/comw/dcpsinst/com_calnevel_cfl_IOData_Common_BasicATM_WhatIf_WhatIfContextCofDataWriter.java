package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContext;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextDataWriter;
import com.calnevel.cfl.IOData.Common.BasicATM.WhatIf.WhatIfContextHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wraps the typed WhatIfContext DDS writer for one topic. Mastership is claimed on the first
 * write, dispose or disposeAll. Per-handle write and dispose counters are kept only while
 * PERFO_DEBUG_RDI is enabled, and they feed the trace lines.
 */
public class com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataWriter
        extends AbstractDataWriter {
    /**
     * The generic dcps topic object
     */
    private DcpsTopicData dcpsTopicData;

    /**
     * The specialized com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContext data writer
     */
    private WhatIfContextDataWriter com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter;

    /**
     * The data writer unique number for this topic
     */
    private int dataWriterNumber;

    /**
     * The map to record the number of writes per handle
     */
    private Map<Long, Integer> writeMap ;

    /**
     * The map to record the number of dispose per handle
     */
    private Map<Long, Integer> disposeMap;

    /**
     * Whether or not the call to claim mastership has already been done for this data writer
     */
    private boolean claimMastershipDone;


    /**
     * Constructor with a datawriter
     *
     * @param aLogger the Cdmw logger. Must not be null.
     * @param aTypeName the type name
     * @param aTopicName the topic name
     * @param aTopic the topic
     * @param aDataWriter the data writer
     * @param aDcpsTopicData the dcps topic data
     * @param aDataWriterNumber the data writer number for this topic
     *
     */
    public com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextCofDataWriter (Logger aLogger,
        int aDomainId,
        String aTypeName,
        String aTopicName,
        Topic aTopic,
        DataWriter aDataWriter,
        DcpsTopicData aDcpsTopicData,
        int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.writeMap = new HashMap<Long, Integer>();
        this.disposeMap = new HashMap<Long, Integer>();

        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast throws ClassCastException unless aDataWriter is a WhatIfContextDataWriter.
        this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter = (WhatIfContextDataWriter)aDataWriter;
        this.claimMastershipDone = false;
        this.writeMap.clear();
        this.disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }


    /**
     * Writes the class in argument using its instance handle if not
     * null or compute it before
     *
     * @param aData A class to write
     * @param aHandle The instance handle of the WhatIfContext to write
     *
     * @return The return code (DDS::ReturnCode_t)
     */
    public int write(WhatIfContext aData ,
                     long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value ;
        // Runs before every write, but only the first call on this object reaches
        // claim_mastership.
        this.claim_mastership_only_once();

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's clock supplies the source timestamp. The sample and the trace line
            // then carry the same time.
            this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_publisher().get_participant().get_current_time( srcTimestamp );
            result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.write_w_timestamp(aData,
                                                          aHandle,
                                                          srcTimestamp.value);
            // A handle of 0 is still passed to DDS unchanged. It is resolved here only to key the
            // counters, after the write so the instance is already known to the writer.
            long handle = aHandle ;
            if ( DDS.HANDLE_NIL.value == aHandle )
            {
               handle = this.lookupInstance (aData) ;
            }

            if (!this.writeMap.containsKey(handle))
            {
                this.writeMap.put(handle,1);
                // A first write also seeds the dispose count with 0, so the trace prints 0 and not
                // null.
                this.disposeMap.put(handle,0);
            }
            else
            {
               int counter = this.writeMap.get(handle);
               this.writeMap.put(handle,counter + 1);
            }

            String functionName = "write";
            this.logStat ( functionName, handle, srcTimestamp.value ) ;
        }
        else
        {
            result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.write(aData, aHandle);
        }

        //map timeout return code (10) to ok (0)
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }

        return result;
    }


    /**
     * Disposes data instance
     *
     * @param aData A class to dispose
     * @param aHandle The instance handle of the WhatIfContext to dispose
     *
     * @return The return code (DDS::ReturnCode_t)
     */
    public int dispose(WhatIfContext aData,
                       long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        int result = DDS.RETCODE_OK.value;
        this.claim_mastership_only_once();

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_publisher().get_participant().get_current_time( srcTimestamp );
            // The handle is resolved before the dispose, while the instance is still registered
            // with the writer.
            long handle = aHandle;
            if ( DDS.HANDLE_NIL.value == aHandle )
            {
               handle = this.lookupInstance (aData) ;
            }
            try
            {
                int counter;
                // The dispose count is raised before the DDS call, so it counts attempts even when
                // the dispose then fails.
                if (this.disposeMap.containsKey(handle))
                {
                    counter = this.disposeMap.get(handle);
                }
                else
                {   // Handle never written: created and disposed at the same time
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle );
                    // Seeding one write keeps the trace consistent for a handle that was disposed
                    // without a counted write.
                    this.writeMap.put(handle, 1);
                    counter = 0;
                }

                this.disposeMap.put(handle, counter + 1 );

            result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.dispose_w_timestamp(aData,
                                                          aHandle,
                                                          srcTimestamp.value);
            // A successful or timed-out dispose is followed by an unregister. Any other dispose
            // code is returned as it is, and the instance stays registered.
            if ((result == DDS.RETCODE_OK.value) ||
                (result == DDS.RETCODE_TIMEOUT.value))
            {/* unregister the instance after a successful or timed-out dispose */
                result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.unregister_instance_w_timestamp(aData,
                                                          aHandle,
                                                          srcTimestamp.value);
            }
            }
            catch ( Exception e )
            {
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter dispose unknown handle "+ aHandle + " : " + handle);
                Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter dispose exception on handle "+ aHandle + " : " + handle);
                result = DDS.RETCODE_ERROR.value;
            }

            String functionName = "dispose" ;
            this.logStat ( functionName, handle, srcTimestamp.value ) ;
        }
        else
        {
            result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) ||
                (result == DDS.RETCODE_TIMEOUT.value))
            {/* unregister the instance after a successful or timed-out dispose */
                result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.unregister_instance(aData,
                                                          aHandle);
            }
        }

        // Here result is the unregister code when the dispose succeeded or timed out, and the
        // dispose code otherwise. In both cases a timeout (10) becomes 0.
        if (result == DDS.RETCODE_TIMEOUT.value)
        {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }


    /**
     * Disposes all the data instances for this topic
     *
     * @return The return code (DDS::ReturnCode_t)
     */
    public int disposeAll()
    {
        int result = DDS.RETCODE_OK.value;
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        claim_mastership_only_once();

        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // The call goes to the topic, not the writer, so it covers every instance of the topic.
        result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_topic().dispose_all_data();

        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + this.topicName + "_" + this.domainId );

            // The counters are filled only while tracing, so they are cleared only then.
            this.writeMap.clear();
            this.disposeMap.clear();
        }
        // The writer is deleted and fetched again under the same number, and later calls use the
        // new one. claimMastershipDone is not reset, so no new claim follows.
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        try
        {
            this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter = (WhatIfContextDataWriter)this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        } catch (DdsError e)
        {
           // On DdsError the field still refers to the deleted writer. The error is logged and
           // returned.
           FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
           result = DDS.RETCODE_ERROR.value;
        }

        return result;
    }


    /**
     * Lookup instance
     *
     * @param aData A class to track
     * @return The instance handle
     */
    public long lookupInstance(WhatIfContext aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.lookup_instance(aData);

        return result;
    }


    /**
     * Register instance
     *
     * @param aData A class to track
     * @return The instance handle
     */
    public long registerInstance(WhatIfContext aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
        long result = DDS.HANDLE_NIL.value;

        result = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.register_instance(aData);

        return result;
    }

    /**
     * Unregister instance
     *
     * @param aData A class to track
     * @param aHandle The handle of the instance to unregister
     * @return The return code (DDS::ReturnCode_t)
     */
    public int unregisterInstance( WhatIfContext aData,
                                   long aHandle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int res = DDS.RETCODE_NO_DATA.value ;

        res = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.unregister_instance( aData,
                                                                            aHandle );

        return res ;
    }

    /**
     * Get value of key
     *
     * @param aData Holder receiving the key value
     * @param aHandle The handle of the instance
     * @return The return code (DDS::ReturnCode_t)
     */
    public int getKeyValue( WhatIfContextHolder aData,
                            long aHandle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION( logger, "" );
        int res = DDS.RETCODE_NO_DATA.value ;

        res = this.com_calnevel_cfl_IOData_Common_BasicATM_WhatIf_WhatIfContextDataWriter.get_key_value( aData,
                                                                          aHandle );

        return res ;
    }


    /**
     * Maps a DDS return code to its name for logging. Codes outside the listed set give "UNKNOWN".
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code="+aCode );
        String result = "" ;

        switch(aCode)
        {
            case DDS.RETCODE_OK.value :
                result = "OK" ;
                break ;
            case DDS.RETCODE_ERROR.value :
                result = "ERROR" ;
                break ;
            case DDS.RETCODE_UNSUPPORTED.value :
                result = "UNSUPPORTED" ;
                break ;
            case DDS.RETCODE_BAD_PARAMETER.value :
                result = "BAD_PARAMETER" ;
                break ;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value :
                result = "PRECONDITION_NOT_MET" ;
                break ;
            case DDS.RETCODE_OUT_OF_RESOURCES.value :
                result = "OUT_OF_RESOURCES" ;
                break ;
            case DDS.RETCODE_NOT_ENABLED.value :
                result = "NOT_ENABLED" ;
                break ;
            case DDS.RETCODE_IMMUTABLE_POLICY.value :
                result = "IMMUTABLE_POLICY" ;
                break ;
            case DDS.RETCODE_INCONSISTENT_POLICY.value :
                result = "INCONSISTENT_POLICY" ;
                break ;
            case DDS.RETCODE_ALREADY_DELETED.value :
                result = "ALREADY_DELETED" ;
                break ;
            case DDS.RETCODE_TIMEOUT.value :
                result = "TIMEOUT" ;
                break ;
            case DDS.RETCODE_NO_DATA.value :
                result = "NO_DATA" ;
                break ;
            default :
                result = "UNKNOWN" ;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN ( logger ) ;
        return result ;
    }


    /**
     * Log a message with common form for rdi measurements trace
     *
     * @param aFunctionName Name of the called procedure
     * @param aHandle Instance handle concerned
     * @param aSrcTimestamp Source timestamp of the call
     */
    private void logStat(String aFunctionName,
                         long aHandle,
                         Time_t aSrcTimestamp)
    {
       // Line format: CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec>
       // <nanosec>. Example: a second write of handle 42 on topic T, domain 3, gives "CDW_write
       // T_3 42 2 0 <sec> <nanosec>".
       CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger,"CDW_" + aFunctionName + " " + this.topicName + "_" + this.domainId + " " +
                   aHandle + " " +
                   this.writeMap.get(aHandle) + " " +
                   this.disposeMap.get(aHandle) + " " +
                   aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec);
    }


    /**
     * Claim mastership only once
     */
    private void claim_mastership_only_once()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = DDS.RETCODE_OK.value;

        // The flag is set before the call, so a failed or throwing claim is never retried. The
        // result is only logged, never returned.
        if (!this.claimMastershipDone)
        {
            this.claimMastershipDone = true;
            try
            {

            Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Calling claim_mastership " + this.topicName + "_" + this.domainId);
            result = this.dcpsTopicData.claim_mastership();

            if (result == DDS.RETCODE_OK.value)
            {
               Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: claim_mastership called with success for topic " + this.topicName + "_" + this.domainId);
            }
            else
            {
               Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Error in claim_mastership for topic " + this.topicName + "_" + this.domainId + " error code: " + result);
            }

            }
            catch (DdsError e)
            {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
                Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Exception in claim_mastership for topic " + this.topicName + "_" + this.domainId);
            }
        }

    }

};

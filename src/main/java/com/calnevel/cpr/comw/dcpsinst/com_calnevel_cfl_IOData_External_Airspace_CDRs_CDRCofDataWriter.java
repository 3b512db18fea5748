package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDR;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRDataWriter;
import com.calnevel.cfl.IOData.External.Airspace.CDRs.CDRHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic DataWriter used by Cof Data.
 * When PERFO_DEBUG_RDI logging is enabled, this DataWriter logs statistical information.
 */
public class com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter extends AbstractDataWriter 
{
    // DCPS topic data (contains info that are shared between data reader/writer of one topic)
    private DcpsTopicData                        dcpsTopicData                    ;
    
    // the objective DataWriter
    private CDRDataWriter com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter;
    // data writer number
    private int                                  dataWriterNumber;
    // claim mastership only once for this writer
    private boolean                              claimMastershipDone;
    // maps used in logStat
    private Map<Long,Integer>                    writeMap = new HashMap<Long,Integer>();
    /**
     * Both maps are keyed by instance handle and count the writes and disposes per instance. They
     * are updated only while PERFO_DEBUG_RDI is enabled, are read only by logStat, and are cleared
     * by disposeAll.
     */
    private Map<Long,Integer>                    disposeMap = new HashMap<Long,Integer>();
    
    /**
     * Constructor
     * @param aLogger logger
     * @param aDomainId domain Id
     * @param aTypeName type name
     * @param aTopicName topic name
     * @param aTopic topic used by the dataWriter
     * @param aDataWriter underlying CDR data writer
     * @param aDcpsTopicData DCPS topic data (with info shared by data reader/writer)
     * @param aDataWriterNumber Number of DataWriter in DcpsTopicData
     */
    public com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRCofDataWriter(Logger aLogger
                                               , int aDomainId                        
                                               , String aTypeName                        
                                               , String aTopicName                       
                                               , Topic aTopic                            
                                               , DataWriter aDataWriter                 
                                               , DcpsTopicData aDcpsTopicData
                                               , int aDataWriterNumber)
    {
        super(aLogger,aDomainId,aTypeName,aTopicName,aTopic,aDataWriter);
        this.dcpsTopicData    = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        
        // The generic writer must be a CDRDataWriter. Otherwise this cast throws
        // ClassCastException and the object is never built.
        this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter = (CDRDataWriter) aDataWriter;
        this.claimMastershipDone = false;
        writeMap.clear();
        disposeMap.clear();
        
        
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");    
    }
    
    /**
     * Publishes a CDR on com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR topic.
     * <p>
     * A TIMEOUT (10) return code from DDS is reported as success (0).
     * <p>
     * @param aData the CDR sample to be published
     * @param aHandle the instance handle (0 to let DDS look it up)
     * @return the DDS return code
     */
    public int write(CDR aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        int result = DDS.RETCODE_OK.value;
        
        // Mastership is claimed lazily on the first write, dispose or disposeAll, and only once
        // per wrapper instance.
        claim_mastership_only_once();
        
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            // The participant's current time is used as the source timestamp, so the timestamp
            // written to the log is the same one DDS attaches to the sample.
            this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            
            result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.write_w_timestamp(aData, aHandle,srcTimestamp.value);
            
            // A handle of 0 is resolved only after the write, so the instance already exists when
            // it is looked up. The write itself still receives the caller's 0.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
                handle = this.lookupInstance(aData);
            
            // On the first write of a handle, the dispose count is set to 0 as well, so logStat
            // prints 0 rather than null for it.
            if (!this.writeMap.containsKey(handle)) 
            {
               this.writeMap.put(handle,1);
               this.disposeMap.put(handle,0);
            } 
            else 
            {
                int counter = this.writeMap.get(handle).intValue();
                this.writeMap.put(handle,++counter);
            }
            
            String functionName = "write";
            this.logStat(functionName, handle, srcTimestamp.value);
        }
        else
            result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.write(aData, aHandle);
        
        // TIMEOUT
        if (result == DDS.RETCODE_TIMEOUT.value)
            result = DDS.RETCODE_OK.value;
        
        return result;
	}
    
    /**
     * Disposes and then unregisters a com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR instance.
     * <p>
     * A TIMEOUT (10) return code from DDS is reported as success (0).
     *<p>
     *@param aData the CDR that must be disposed.
     *@param aHandle the instance handle (0 to let DDS look it up)
     *@return the DDS return code
     */
    public int dispose(CDR aData, long aHandle)
	{
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        int result = DDS.RETCODE_OK.value;
        
        claim_mastership_only_once();
        
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            // Here the handle is resolved before the dispose, while the instance is still
            // registered.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
                handle = this.lookupInstance(aData);
            try 
            {
                // If the handle was never seen, its write count is set to 1 and its dispose count
                // becomes 1. For example, an unseen handle is logged as "1 1".
                int counter = 0;
                if (this.disposeMap.containsKey(handle)) 
                {
                    counter = this.disposeMap.get(handle).intValue();
                } 
                else 
                {
                    Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                    this.writeMap.put(handle,1);
                }

                // The dispose counter is incremented before DDS is called, so it also counts
                // disposes that DDS rejects.
                this.disposeMap.put(handle, ++counter);
                result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
                // The instance is unregistered only when the dispose returned OK or TIMEOUT. Any
                // other dispose error is returned and unregister is skipped. Both calls receive
                // the caller's handle, not the resolved one.
                if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
                    result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
            }
            catch (Exception e) 
            {
                // Any exception thrown in the block is logged and not rethrown. The method then
                // returns 1 (ERROR).
                result = DDS.RETCODE_ERROR.value;
                CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter dispose exception on handle " + aHandle + " : " + handle);
            }

            String functionName = "dispose";
            this.logStat(functionName, handle, srcTimestamp.value);
        }
        else 
        {
            // The non-debug path keeps the same order: dispose first, then unregister only on OK
            // or TIMEOUT.
            result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.dispose(aData, aHandle);
            if ((result == DDS.RETCODE_OK.value) || (result == DDS.RETCODE_TIMEOUT.value))
                result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.unregister_instance(aData, aHandle);
        }
        
        // TIMEOUT
        if (result == DDS.RETCODE_TIMEOUT.value)
            result = DDS.RETCODE_OK.value;
        
        return result;
	}
    
    
    /**
     * Removes all com_calnevel_cfl_IOData_External_Airspace_CDRs_CDR instances from the topic,
     * then deletes this data writer in the topic data and gets a new one.
     *<p>
     *@return the DDS return code of dispose_all_data, or 1 (ERROR) if no new writer is had
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        claim_mastership_only_once();    
        
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // dispose_all_data is called on the topic rather than on this writer, so its scope is the
        // whole topic. Its return code is what the method returns, unless no new writer is had.
        int result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.get_topic().dispose_all_data();
        
        if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // Every handle has just been disposed, so the per-handle counts start again from
            // empty.
            this.writeMap.clear();
            this.disposeMap.clear();
        }
        
        // remove the dataWriter
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        
        // get the new dataWriter
        try
        {
            // If getDataWriter throws, the field keeps the deleted writer and the error is logged
            // and returned. claimMastershipDone stays true, so mastership is not claimed again for
            // the new writer.
            this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter = (CDRDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
        }
        catch (DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
            result = DDS.RETCODE_ERROR.value;
        }
        
        return result;
    }
    
    /**
     * Look up the instance handle of a CDR.
     * 
     * @param aData   the sample to look up.
     * @return        DDS instance handle
     */
    public long lookupInstance(CDR aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.lookup_instance(aData); 
        return result;
    }
    
    /**
     * Register a CDR for publication.
     * 
     * @param aData   the sample that must be registered.
     * @return        DDS registered instance
     */
    public long registerInstance(CDR aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
        long result = DDS.HANDLE_NIL.value;
        result = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.register_instance(aData); 
        return result;
    }
    
    /**
     * UnRegister a CDR for publication. 
     *      
     *  @param aData   the sample that must be unregistered.
     *  @return        return code
     */
    public int unregisterInstance(CDR aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        // The initial 11 (NO_DATA) is always overwritten by the DDS result.
        int res = DDS.RETCODE_NO_DATA.value;
        
        res = com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.unregister_instance(aData, aHandle);
        return res;
    }
    
    /**
     * Get the key of a CDR for publication. 
     *      
     *  @param aData   the holder used to store the value.
     *  @return        return code
     */
    public int getKeyValue(CDRHolder aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        int res = DDS.RETCODE_NO_DATA.value;
        
        res = this.com_calnevel_cfl_IOData_External_Airspace_CDRs_CDRDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    /**
     * Translate a return code to its equivalent string
     *  
     * @param aCode the return code to translate
     * @return      the equivalent string
     */
    protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
        String result = "";
        // Codes 0 to 11 map to the DDS return code names. Any other value gives "UNKNOWN".
        switch(aCode)
               {
            case DDS.RETCODE_OK.value :
                   result = "OK";
                   break;
               case DDS.RETCODE_ERROR.value :
                   result = "ERROR";
                   break;
               case DDS.RETCODE_UNSUPPORTED.value :
                   result = "UNSUPPORTED";
                   break;
               case DDS.RETCODE_BAD_PARAMETER.value :
                   result = "BAD_PARAMETER";
                   break;
               case DDS.RETCODE_PRECONDITION_NOT_MET.value :
                   result = "PRECONDITION_NOT_MET";
                   break;
               case DDS.RETCODE_OUT_OF_RESOURCES.value :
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
            
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result;
    }
    
    
    /**
     * Log statistic info to the logger. 
     * 
     * @param aFunctionName the name of the function that was executed
     * @param aHandle the instance handle
     * @param aSrcTimestamp the source timestamp
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
            // The log line has the form "CDW_<function> <topic>_<domain> <handle> <writes>
            // <disposes> <sec> <nanosec>". For example: "CDW_write T_0 42 3 0 100 500".
            CommonDefs.COMW_PERFO_DEBUG_RDI
            (  this.logger
            ,  "CDW_"
            + aFunctionName
            + " " + this.topicName + "_" + this.domainId
            + " " + aHandle
            + " " + this.writeMap.get(Long.valueOf(aHandle))
            + " " + this.disposeMap.get(Long.valueOf(aHandle))
            + " " + aSrcTimestamp.sec
            + " " + aSrcTimestamp.nanosec
            );
    }
    
    
    /**
     * Claim mastership once
     */
    private void claim_mastership_only_once() 
    {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,"");
        
        int result = DDS.RETCODE_OK.value;
        if (!this.claimMastershipDone)
        {
            // The flag is set before the call, so a claim that fails or throws is never retried by
            // this writer. The result is only logged and is never returned.
            this.claimMastershipDone = true;
            
            try
            {
                Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Calling claim_mastership " + this.topicName + "_"  + this.domainId);
                result = this.dcpsTopicData.claim_mastership();
                
                if (result == DDS.RETCODE_OK.value)
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: claim_mastership called with success for topic " + this.topicName + "_"  + this.domainId);
                else
                    Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Error in claim_mastership for topic " + this.topicName + "_"  + this.domainId + " error code: " + result);
            }
            catch (DdsError e)
            {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,e);
                Logger.CDMW_DEBUG_NOALERT(this.logger, "Java: Exception in claim_mastership for topic " + this.topicName + "_"  + this.domainId);
            }
        }
    }
}

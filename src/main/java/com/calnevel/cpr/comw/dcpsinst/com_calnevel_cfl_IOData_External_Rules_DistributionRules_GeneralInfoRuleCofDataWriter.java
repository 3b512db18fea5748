/*
 * Wraps a typed DDS writer for GeneralInfoRule samples. The first write, dispose or disposeAll
 * triggers a one-time mastership claim, and TIMEOUT results are turned into OK before returning.
 * When PERFO_DEBUG_RDI logging is enabled, write and dispose stamp each sample with the
 * participant's current time and update per-handle counters in writeMap and disposeMap, which
 * logStat prints. disposeAll clears those counters and swaps in a writer deleted and refetched
 * through dcpsTopicData under dataWriterNumber. The remaining public methods forward straight to
 * whichever typed writer the field currently holds.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRule;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleDataWriter;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.GeneralInfoRuleHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter extends AbstractDataWriter
{
    /**
     * Supplies both the mastership claim and the replacement writer that disposeAll fetches.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the same DataWriter given to the superclass; disposeAll reassigns it, so every
     * later call goes to the refetched writer.
     */
    private GeneralInfoRuleDataWriter com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter;
    /**
     * Key under which dcpsTopicData deletes and hands back this writer in disposeAll.
     */
    private int dataWriterNumber;
    /**
     * Set before the claim is attempted, so a claim that fails or throws is not retried on later
     * calls.
     */
    private boolean claimMastershipDone;
    /**
     * Count of writes per instance handle; it is only updated while PERFO_DEBUG_RDI is enabled.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Count of disposes per instance handle; a first write seeds it with 0, so the two maps hold
     * matching keys.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleCofDataWriter( Logger aLogger, 
                                                                                                  int aDomainId,
                                                                                                  String aTypeName, 
                                                                                                  String aTopicName, 
                                                                                                  Topic aTopic, 
                                                                                                  DataWriter aDataWriter,
                                                                                                  DcpsTopicData aDcpsTopicData,
                                                                                                  int aDataWriterNumber )
    {
        super( aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter );
        
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // The cast requires aDataWriter to be a GeneralInfoRuleDataWriter, otherwise construction
        // fails with ClassCastException.
        this.com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter = (GeneralInfoRuleDataWriter) aDataWriter;
        
        claimMastershipDone = false;
        
        writeMap.clear();
        disposeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }

    public int write( GeneralInfoRule aData, long aHandle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int result = DDS.RETCODE_OK.value;

        // Runs before the sample is sent, so the first write on this writer is the one that claims
        // mastership.
        claim_mastership_only_once();
            
        // With performance tracing on, the sample is written with an explicit source timestamp
        // from the participant clock, so the time logged by logStat is exactly the time sent.
        if ( logger.isEnabledFor ( CommonDefs.PERFO_DEBUG_RDI ) )
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.get_publisher().get_participant().get_current_time( srcTimestamp );
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.write_w_timestamp( aData, aHandle, srcTimestamp.value );
            
            long handle =  aHandle;
            // The lookup happens after the write, so an instance that this write registered
            // implicitly is already found; the counters need a real handle to key on.
            if ( DDS.HANDLE_NIL.value == aHandle )
            {
                //handle not given, look it up from the data
                handle = lookupInstance( aData );
            }
            // The first write of a handle records 1 write and 0 disposes; for example, three
            // writes of one key end with logStat printing 3 and 0.
            if (!writeMap.containsKey ( handle ) )
            {
                writeMap.put ( handle, 1 ) ;
                disposeMap.put ( handle, 0 ) ;
            }
            else
            {
                int counter = writeMap.get ( handle );
                writeMap.put ( handle, counter + 1 ) ;
            }

            String functionName = "write";
            logStat ( functionName, handle, srcTimestamp.value );
        }
        else
        {
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.write( aData, aHandle );
        }

        // TIMEOUT never reaches the caller of write; every other failure code is returned
        // unchanged.
        if( result == DDS.RETCODE_TIMEOUT.value)
        {
            // a timeout is treated as success
            result = DDS.RETCODE_OK.value;
        }

        return( result );
    }

    public int dispose( GeneralInfoRule aData, long aHandle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int result = DDS.RETCODE_OK.value;
        
        // Dispose also claims mastership first, so a writer whose first call is a dispose still
        // claims.
        claim_mastership_only_once();
        
        if ( logger.isEnabledFor ( CommonDefs.PERFO_DEBUG_RDI )  )
        {
            Time_tHolder srcTimestamp = new Time_tHolder();
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.get_publisher().get_participant().get_current_time( srcTimestamp );
            
            // The handle is resolved before the dispose, while the instance is still known to the
            // writer, and is used only as the counter key.
            long handle =  aHandle;
            if ( DDS.HANDLE_NIL.value == aHandle )
            {
                //handle not given, look it up from the data
                handle = lookupInstance( aData );
            }
            
            try
            {
                int counter = 0;
                
                // A handle never written through this object is still counted: writeMap gets 1, so
                // logStat prints 1 write and 1 dispose instead of an empty count.
                if(disposeMap.containsKey ( handle ) == true)
                {
                    counter = disposeMap.get(handle );
                }
                else
                {
                    String trace = "com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle;
                    Logger.CDMW_DEBUG( logger, trace );                   
                    writeMap.put ( handle, 1 ) ;
                }
                disposeMap.put ( handle, counter + 1 ) ;

                // The writer calls receive aHandle as given, which may be HANDLE_NIL, in which
                // case the writer resolves the instance from the key fields of aData.
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.dispose_w_timestamp( aData, aHandle, srcTimestamp.value );
                
                // Unregistering follows only a dispose that returned OK or TIMEOUT; any other
                // dispose code is returned without unregistering.
                if( result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value )
                {
                    result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.unregister_instance_w_timestamp( aData, aHandle, srcTimestamp.value );
                }
            }
            catch ( Exception e )
            {
                // Any exception from the counters or the writer calls becomes ERROR; the
                // statistics line below is still logged for the handle.
                result = DDS.RETCODE_ERROR.value;
                String trace = "com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter dispose unknown handle " + aHandle + " : " + handle;
                CommonDefs.COMW_PERFO_DEBUG_RDI ( logger, trace );
                trace = "com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter dispose exception on handle " + aHandle + " : " + handle;
                Logger.CDMW_DEBUG( logger, trace );                   
            }
            

            String functionName = "dispose";
            logStat ( functionName, handle, srcTimestamp.value );
        }
        else
        {
            // Same dispose-then-unregister order as the traced path, without the timestamps or
            // counters.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.dispose( aData, aHandle );
            if( result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value )
            {
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.unregister_instance( aData, aHandle );
            }
        }
        
        // The result is the unregister code if unregister ran, otherwise the dispose code; a
        // TIMEOUT from either is reported as OK.
        if( result == DDS.RETCODE_TIMEOUT.value)
        {
            // a timeout is treated as success
            result = DDS.RETCODE_OK.value;
        }
        
        return( result );
    }
    
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        claim_mastership_only_once();
            
        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");
        // dispose_all_data is called on the topic obtained from the writer, not on the writer
        // itself, and its return code is what disposeAll reports unless the refetch below fails.
        int result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.get_topic().dispose_all_data();
        
        if ( logger.isEnabledFor ( CommonDefs.PERFO_DEBUG_RDI ))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId );
            // The counters are reset so that per-handle statistics after a topic-wide dispose
            // start again from 1 write and 0 disposes.
            writeMap.clear();
            disposeMap.clear();
        }

        // The writer is dropped and fetched again under the same number. If the fetch throws
        // DdsError, the field keeps the previous reference and ERROR (1) is returned instead of
        // the dispose_all_data code.
        dcpsTopicData.deleteDataWriter ( dataWriterNumber );
        try
        {
            this.com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter = (GeneralInfoRuleDataWriter) dcpsTopicData.getDataWriter(dataWriterNumber);
        }
        catch ( DdsError e )
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
            result = DDS.RETCODE_ERROR.value;
        }
        
        return( result );
    }
        
    public long lookupInstance( GeneralInfoRule aData )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        long result = DDS.HANDLE_NIL.value;

        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.lookup_instance( aData );

        return( result );
    }

    public long registerInstance( GeneralInfoRule aData )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        long result = DDS.HANDLE_NIL.value;

        // The returned handle can be passed to write or dispose so they skip their own lookup.
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.register_instance( aData );

        return( result );
    }
    
    public int unregisterInstance( GeneralInfoRule aData, long aHandle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.unregister_instance( aData, aHandle );

        return res;
    }

    public int getKeyValue( GeneralInfoRuleHolder aData, long aHandle )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int res = DDS.RETCODE_NO_DATA.value;
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_GeneralInfoRuleDataWriter.get_key_value( aData, aHandle );

        return res;
    }

    /**
     * To convert DDS return code into a string
     */
    protected String returnCodeToString( int aCode )
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
        String result = "";
    
        // A code outside the listed constants yields "UNKNOWN"; for example, the TIMEOUT value
        // yields "TIMEOUT".
        switch( aCode )
        {
            case DDS.RETCODE_OK.value :
                result = "OK"; // OK = RETCODE_OK
                break;
            case DDS.RETCODE_ERROR.value :
                result = "ERROR"; // ERROR = RETCODE_ERROR
                break;
            case DDS.RETCODE_UNSUPPORTED.value :
                result = "UNSUPPORTED"; // UNSUPPORTED = RETCODE_UNSUPPORTED
                break;
            case DDS.RETCODE_BAD_PARAMETER.value :
                result = "BAD_PARAMETER"; // BAD_PARAMETER = RETCODE_BAD_PARAMETER
                break;
            case DDS.RETCODE_PRECONDITION_NOT_MET.value :
                result = "PRECONDITION_NOT_MET"; // PRECONDITION_NOT_MET = RETCODE_PRECONDITION_NOT_MET
                break;
            case DDS.RETCODE_OUT_OF_RESOURCES.value :
                result = "OUT_OF_RESOURCES"; // OUT_OF_RESOURCES = RETCODE_OUT_OF_RESOURCES
                break;
            case DDS.RETCODE_NOT_ENABLED.value :
                result = "NOT_ENABLED"; // NOT_ENABLED = RETCODE_NOT_ENABLED 
                break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value :
                result = "IMMUTABLE_POLICY"; // IMMUTABLE_POLICY = RETCODE_IMMUTABLE_POLICY	
                break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value :
                result = "INCONSISTENT_POLICY"; // INCONSISTENT_POLICY = RETCODE_INCONSISTENT_POLICY		
                break;
            case DDS.RETCODE_ALREADY_DELETED.value :
                result = "ALREADY_DELETED"; // ALREADY_DELETED = RETCODE_ALREADY_DELETED				
                break;
            case DDS.RETCODE_TIMEOUT.value :
                result = "TIMEOUT"; // TIMEOUT = RETCODE_TIMEOUT			
                break;
            case DDS.RETCODE_NO_DATA.value :
                result = "NO_DATA"; // NO_DATA = RETCODE_NO_DATA	
                break;
            default :
                result = "UNKNOWN";
                break;
        }         
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
   
        return( result );
    }

    private void logStat ( String aFunctionName, long aHandle, Time_t aSrcTimestamp )
    {
        // Emits one line in the form "CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
        // <sec> <nanosec>", reading both counts for the handle from the maps.
        CommonDefs.COMW_PERFO_DEBUG_RDI ( logger, "CDW_" + aFunctionName + " " + topicName + "_" + domainId + " " + aHandle + " " + writeMap.get ( aHandle ) + " " + disposeMap.get( aHandle ) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec );
    }

    /**
     * The claim's result is only logged and never returned, so write, dispose and disposeAll go
     * ahead whether or not mastership was obtained.
     */
    private void claim_mastership_only_once()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");

        int result = DDS.RETCODE_OK.value;
            
        if ( !claimMastershipDone )
        {
            // The flag is raised before calling, so even a DdsError from the claim marks it as
            // done for this writer.
            claimMastershipDone=true;
    
            try
            {
                Logger.CDMW_DEBUG_NOALERT(logger, "Java: Calling claim_mastership " + topicName + "_" + domainId );
                result = dcpsTopicData.claim_mastership();
                if(result == DDS.RETCODE_OK.value)
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: claim_mastership called with success for topic " + topicName + "_" + domainId);
                }
                else
                {
                    Logger.CDMW_DEBUG_NOALERT(logger, "Java: Error in claim_mastership for topic " + topicName + "_" + domainId + " error code: " + result);
                }
            }
            catch( DdsError e1 )
            {
                result = DDS.RETCODE_ERROR.value;
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e1);
                Logger.CDMW_DEBUG_NOALERT(logger,  "Java: Exception in claim_mastership for topic " + topicName + "_" + domainId);
            }
        }        
    }
}

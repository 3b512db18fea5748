package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_TIMEOUT;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinity;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityDataWriter;
import com.calnevel.cfl.IOData.External.Rules.DistributionRules.DistributionRuleForVicinityHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements an AbstractDataWriter on a com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter 
 * 
 *
 */
public class com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter extends AbstractDataWriter {

    /**
    * Reference to the parent topic data holding this data writer 
    */
    private DcpsTopicData dcpsTopicData;

    /**
    * Reference to the wrapped DDS DataWriter 
    */
    private DistributionRuleForVicinityDataWriter com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter;
    
    /**
    * Index of this data writer on the topic 
    */
    private int dataWriterNumber;
    
    /**
    * Map of  write calls for each instance handle
    */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    
    /**
    * Map of dispose calls for each instance handle
    */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();
    
    /**
    * @see AbstractDataWriter()
    */
    public com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityCofDataWriter(Logger aLogger,
                                                     int aDomainId,
                                                     String aTypeName,
                                                     String aTopicName,
                                                     Topic aTopic,
                                                     DataWriter aDataWriter,
                                                     DcpsTopicData aDcpsTopicData,
                                                     int aDataWriterNumber){
                                                         
        super(aLogger,
              aDomainId,
              aTypeName,
              aTopicName,
              aTopic,
              aDataWriter);
        
        dcpsTopicData = aDcpsTopicData;
        dataWriterNumber = aDataWriterNumber;
        // aDataWriter must be a DistributionRuleForVicinityDataWriter. Any other type throws
        // ClassCastException here, after the base class has already been built.
        com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter = (DistributionRuleForVicinityDataWriter)aDataWriter;

        writeMap.clear();
        disposeMap.clear();
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");
    }
    /**
    * @see AbstractDataWriter#write()
    */
    public int write(DistributionRuleForVicinity aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        int result = RETCODE_NO_DATA.value;
        // Counters and stat logs exist only while PERFO_DEBUG_RDI is enabled. With it off, no map
        // is touched and the plain write without a timestamp is used.
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            Time_tHolder srcTimestamp = new Time_tHolder();            
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
              
            // The participant time is read once, just before writing, so that the same value goes
            // to DDS and to the stat log line.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.write_w_timestamp(aData,aHandle,srcTimestamp.value);
            long handle = aHandle;
            // A zero handle is resolved only after the write, so the first write of a new key
            // already has an instance to look up. The resolved handle feeds only the counters; DDS
            // received aHandle unchanged.
            if(0L == aHandle){
                handle = lookupInstance(aData);
            }
            
            // Augmenter les compteurs
            if(!writeMap.containsKey(handle)){
                // A new handle starts at one write and zero disposes, so logStat never prints null
                // for either count. Example: three writes of one key log the counts 1 0, then 2 0,
                // then 3 0.
                writeMap.put(handle, 1);    
                disposeMap.put(handle, 0);
            }else{  
                int counter = writeMap.get(handle);
                writeMap.put(handle, counter + 1);
            }
            // Log des stats
            String functionName = "write";
            logStat(functionName, handle,srcTimestamp.value);
        }else{
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.write(aData,aHandle);
        }
        
        // Pas d'erreur si timeout
        if(result == RETCODE_TIMEOUT.value)
            result = RETCODE_OK.value;
        
        // A TIMEOUT from DDS has been turned into OK above, so callers cannot tell a timed-out
        // write from a delivered one. Other codes pass through.
        return result;
    }
    /**
    * @see AbstractDataWriter#dispose()
    */
    public int dispose(DistributionRuleForVicinity aData, long aHandle){
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        int result = RETCODE_NO_DATA.value;
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            Time_tHolder srcTimestamp = new Time_tHolder();
            
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);
            
            // Recuperer le handle associe a la cle
            long handle = aHandle;
            
            // Le handle est 0 si la donne n'a jamais ete ecrite et on
            // va la supprimer. On recherche une donne similaire et si
            // il y en a une, on utilise son handle en supposant que 
            // numeriquement, deux instances ecrites a des moments
            // differents ont un handle different.
            if(0L == aHandle){
                // As in write, the looked-up handle is used only for counting and logging. Dispose
                // and unregister below still receive aHandle, which may be 0.
                handle = lookupInstance(aData);
            }
            
            // Any exception from the counting or from the DDS calls is logged and swallowed.
            // result is then set to ERROR.
            try{                
                // Augmenter les compteurs
                int counter = 0;
                // The dispose counter is bumped before the DDS call, so a dispose that later fails
                // or throws is still counted.
                if(disposeMap.containsKey(handle)){
                    counter = disposeMap.get(handle);
                } else{
                    Logger.CDMW_DEBUG(logger, "com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter" + " disposed an unknown handle" + " (create and disposed at the same time)" +
                        aHandle + " : " + handle);
                    // A handle never seen by write is recorded as one write, so that the log line
                    // shows both counts instead of null.
                    writeMap.put(handle, 1);
                }
                disposeMap.put(handle, counter + 1);
                // Mesure de performances
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.dispose_w_timestamp(aData,
                                                                                                         aHandle,
                                                                                                         srcTimestamp.value);
                
                // Si result == 10 (timeout), sera considere comme un succes                                  
                if(result == RETCODE_OK.value ||
                   result == RETCODE_TIMEOUT.value){
                    // Mesure de performances
                    result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }

            }catch (Exception e){ 
                // Par securite, on traite le cas d'erreur.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter" + " dispose unknown handle "+aHandle+" : " + handle);
                Logger.CDMW_DEBUG(logger,"com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter" + " dispose exception on handle "+aHandle+" : " + handle);
                result = RETCODE_ERROR.value;
            }
            // Log des stats
            String functionName = "dispose";
            logStat(functionName, handle,srcTimestamp.value);
        }else{
            // Outside perf mode, exceptions from DDS are not caught and reach the caller.
            result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.dispose(aData,aHandle);
            
            // Si result == 10 (timeout), sera considere comme un succes
            if(result == RETCODE_OK.value ||
               result == RETCODE_TIMEOUT.value){
                // In both branches, unregister follows only a dispose that returned OK or TIMEOUT.
                // Its code then replaces the dispose code, so a failed unregister is reported even
                // when the dispose succeeded.
                result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.unregister_instance(aData,aHandle);
            }
        }
        
        // Pas d'erreur si timeout
        if(result == RETCODE_TIMEOUT.value)
            result = RETCODE_OK.value;
        return result;
    }
    
    /**
    * @see AbstractDataWriter#disposeAll()
    */
    public int disposeAll(){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        
        int result = RETCODE_OK.value;
        
        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");
        // dispose_all_data is called on the topic rather than on this writer. Its code is returned
        // unless the writer cannot be fetched again below.
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_topic().dispose_all_data();
        
        // Logs de stats
        if(logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)){
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + topicName + "_" + domainId);
            // Counters are dropped only in perf mode. With it off the maps are never filled, so
            // there is nothing to clear.
            writeMap.clear();
            disposeMap.clear();
        }
        
        // Supprimer le data writer courant et en regenerer un nouveau
        dcpsTopicData.deleteDataWriter(dataWriterNumber);
        // The writer at dataWriterNumber has been deleted and a new one is fetched at the same
        // index, and later calls on this object go to it. If getDataWriter throws DdsError, the
        // error is logged, the field keeps the deleted writer and ERROR is returned.
        try{
            com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter = (DistributionRuleForVicinityDataWriter)dcpsTopicData.getDataWriter(dataWriterNumber);
        } catch(DdsError ddsError){
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, ddsError);
            result = RETCODE_ERROR.value;
        }
        
        return result;
    }
    
    /**
    * @see AbstractDataWriter#lookupInstance()
    */
        public long lookupInstance(DistributionRuleForVicinity aData){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        long result = 0;
        // A key this writer has not registered gives 0, the same value write and dispose treat as
        // "no handle".
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.lookup_instance(aData);
        return result;
    }
    
    /**
    * @see AbstractDataWriter#registerInstance()
    */
        public long registerInstance(DistributionRuleForVicinity aData){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        long result = 0;            
            
        result = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.register_instance(aData);
        
        return result;
            
    }

    
    /**
    * @see AbstractDataWriter#unregisterInstance()
    */
    public int unregisterInstance(DistributionRuleForVicinity aData, long aHandle){
        
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        int res = RETCODE_NO_DATA.value;
        // Unlike write and dispose, there is no TIMEOUT-to-OK mapping here. The raw DDS code is
        // returned.
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.unregister_instance(aData, aHandle);
        return res;
    }
    
    /**
    * @see AbstractDataWriter#getKeyValue()
    */
    public int getKeyValue(DistributionRuleForVicinityHolder aData, long aHandle){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "");
        int res = RETCODE_NO_DATA.value;
        // This is a raw pass-through; the key fields are filled into aData.value only when the
        // returned code is OK.
        res = com_calnevel_cfl_IOData_External_Rules_DistributionRules_DistributionRuleForVicinityDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    /**
    * @see AbstractDataWriter#returnCodeToString()
    */
    protected String returnCodeToString(int aCode){
        FunctionLogger.CDMW_LOG_FUNCTION(logger,  "code="+aCode);
            
        String result = "";        
        
        // Transforme le code de retour DDS en chaine de caracteres
        switch(aCode){
            // Codes 0 to 11 follow the order of the DDS RETCODE constants, for example 10 gives
            // TIMEOUT. Any other value, negatives included, gives UNKNOWN.
            case 0 : result = "OK";
                        break;
            case 1 : result = "ERROR";
                        break;
            case 2 : result = "UNSUPPORTED";
                        break;
            case 3 : result = "BAD_PARAMETER";
                        break;
            case 4 : result = "PRECONDITION_NOT_MET";
                        break;
            case 5 : result = "OUT_OF_RESOURCES";
                        break;
            case 6 : result = "NOT_ENABLED";
                        break;
            case 7 : result = "IMMUTABLE_POLICY";
                        break;
            case 8 : result = "INCONSISTENT_POLICY";
                        break;
            case 9 : result = "ALREADY_DELETED";
                        break;
            case 10 : result = "TIMEOUT";
                        break;
            case 11 : result = "NO_DATA";
                        break;
            default : result = "UNKNOWN";
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);   
        
        return result;
    }

    /**
    * Generates a log for statistics
    */
    private void logStat(String aFunctionName, 
                         long aHandle, 
                         Time_t aSrcTimestamp){
        
        // Example line: "CDW_write T_0 42 3 1 12 500" means handle 42 with 3 writes and 1 dispose,
        // stamped at 12 s 500 ns. A handle missing from a map prints null for that count.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_"+aFunctionName+" " + topicName +"_"+domainId+" " + 
                             aHandle + " " +
                             writeMap.get(aHandle) +" " +
                             disposeMap.get(aHandle) + " " +
                             aSrcTimestamp.sec + " " +
                             aSrcTimestamp.nanosec);
    }
    
}

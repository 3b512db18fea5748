/*
 * Wraps a typed DDS writer for GenericNotification samples and forwards write, dispose, instance
 * lookup, registration and key retrieval to it. When the PERFO_DEBUG_RDI log level is enabled,
 * write and dispose stamp samples with the participant's current time. In that mode they also
 * count writes and disposes per instance handle in two maps, which logStat prints together with
 * the timestamp. A dispose that returns OK or TIMEOUT is followed by an unregister of the same
 * instance, and write and dispose report TIMEOUT to the caller as OK. disposeAll disposes all data
 * of the topic, deletes this writer through the topic data object, then fetches it again by the
 * same number and replaces the typed reference.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.Time_t;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * GenericNotification data writer class 
 */
public class com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataWriter extends AbstractDataWriter {
    
    /**
     * Owner of the underlying writer; disposeAll asks it to delete the writer and hand back a new
     * one under dataWriterNumber.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Typed view of the writer that every DDS call in this class goes through; it is set in the
     * constructor and reassigned by disposeAll.
     */
    private com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationDataWriter com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter; /*Mandatory*/
    /**
     * Key under which dcpsTopicData stores this writer, passed to both deleteDataWriter and
     * getDataWriter.
     */
    private int dataWriterNumber;
    
    
    
    /****************************************/
    /** Constructor                         */
    /****************************************/
    
    public com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationCofDataWriter( Logger aLogger,
                                                                                          int aDomainId,
                                                                                          String aTypeName,
                                                                                          String aTopicName, 
                                                                                          DDS.Topic aTopic, 
                                                                                          DDS.DataWriter aDataWriter,
                                                                                          DcpsTopicData aDcpsTopicData,
                                                                                          int aDataWriterNumber){
                                                                                          
        super( aLogger,aDomainId,aTypeName, aTopicName,aTopic,aDataWriter );
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
      
        // The cast throws ClassCastException if the supplied writer is not of the
        // GenericNotification writer type.
        this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter = (com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationDataWriter)aDataWriter;
 
        // Field initializers run after super() and before this body, so both maps already exist
        // here and are still empty when cleared.
        writeMap.clear();
        disposeMap.clear();
 
        cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );
    }
    

    /**
     * Per instance handle, writeMap counts writes and disposeMap counts disposes, both only in
     * PERFO_DEBUG_RDI mode. Example: a first write of handle 7 stores 1 and 0, a second write
     * raises the write count to 2, and a dispose then raises the dispose count to 1.
     */
    private Map<Long,Integer> writeMap = new HashMap<Long,Integer>();
    private Map<Long,Integer> disposeMap = new HashMap<Long,Integer>();
    

    /****************************************/
    /** write                               */
    /****************************************/
    public int write(com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification aData, long handle){

        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );   
        // Both branches overwrite this value, so NO_DATA is never returned from here.
        int result = DDS.RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            DDS.Time_tHolder srcTimestamp = new DDS.Time_tHolder(); 
            // The holder is filled with the participant's clock, and the same value is used as the
            // sample's source time and in the log line.
            this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);           
            
            // The caller's handle is passed through unchanged, even when it is HANDLE_NIL; only
            // the counters use the resolved handle.
            result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.write_w_timestamp(aData, handle,srcTimestamp.value);	                        
            
            long theHandle = handle;
            // A nil handle is resolved from the sample's key after the write, so the counters are
            // keyed by the real instance handle.
            if (DDS.HANDLE_NIL.value == handle){
                theHandle = this.lookupInstance(aData);   
            }            
            
            // The first write of a handle also seeds the dispose count with 0, so logStat prints
            // numbers for both counts.
            if (!(writeMap.containsKey(theHandle))){
                writeMap.put(theHandle, 1);
                disposeMap.put(theHandle, 0); // first time open !
            } else {
                int counter = writeMap.get(theHandle);
                writeMap.put(theHandle, ++counter);
            }
          
            String functionName = "write";
            logStat(functionName,theHandle,srcTimestamp.value);            
        } else {
            result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.write(aData, handle);
        }

        // Only TIMEOUT is remapped; every other return code reaches the caller unchanged.
        if (result==DDS.RETCODE_TIMEOUT.value){
            result=DDS.RETCODE_OK.value;
        }

        return result;
    }
    
    
    /****************************************/
    /** dispose                             */
    /****************************************/
    public int dispose(com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification aData, long handle){
        
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );
        int result = DDS.RETCODE_NO_DATA.value;
        
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            DDS.Time_tHolder srcTimestamp = new DDS.Time_tHolder(); 
            this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.get_publisher().get_participant().get_current_time(srcTimestamp);                    

            // The key lookup happens before the dispose and unregister calls below.
            long theHandle = handle;
            if (DDS.HANDLE_NIL.value == handle){
                theHandle = this.lookupInstance(aData);   
            }            
            try {
                int counter = 0;
                // A handle that was never written gets a write count of 1 here, so its log line
                // reads 1 write and 1 dispose.
                if (disposeMap.containsKey(theHandle)){                
                    counter = disposeMap.get(theHandle);               
                } else {
                    Logger.CDMW_DEBUG(this.logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter disposed an unknown handle (create and disposed at the same time)"+ handle + " : " + theHandle);
                    writeMap.put(theHandle,1);
                }            
                disposeMap.put(theHandle,++counter);
                
                // As in write, DDS receives the caller's handle and not theHandle.
                result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.dispose_w_timestamp( aData, handle,srcTimestamp.value);
                // The unregister runs only after OK or TIMEOUT from the dispose, and its return
                // code then replaces the dispose result. Any other dispose code is returned as it
                // is.
                if (result ==DDS.RETCODE_OK.value || result ==DDS.RETCODE_TIMEOUT.value){
                    result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.unregister_instance_w_timestamp(aData, handle,srcTimestamp.value);
                }
                
            } catch (Exception ex) {
                // Any exception from the counters or the DDS calls is logged and swallowed, and
                // result is set to ERROR.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter dispose unknown handle " + handle + " : " + theHandle);
                Logger.CDMW_DEBUG(logger, "com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter dispose exception on handle " + handle + " : " + theHandle);
                result = DDS.RETCODE_ERROR.value;
            }
            
            // logStat still runs after an exception and prints whatever counts were stored before
            // it occurred.
            String functionName = "dispose";
            logStat(functionName,theHandle,srcTimestamp.value);
        } else {
            // Outside the debug level, the same dispose-then-unregister sequence runs without a
            // source timestamp and without touching the counters.
            result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.dispose( aData,handle);
            if (result ==DDS.RETCODE_OK.value || result ==DDS.RETCODE_TIMEOUT.value){
                result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.unregister_instance( aData,handle);
            }
        }
        
        // The TIMEOUT that can come from the unregister call is reported as OK, the same as in
        // write.
        if (result==DDS.RETCODE_TIMEOUT.value){
            result=DDS.RETCODE_OK.value;
        }

        return result;
    }

    
    /****************************************/
    /** DisposeAll & delete this DW         */
    /****************************************/
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );        
        int result = DDS.RETCODE_OK.value;
                
        Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");
        // Disposes every instance of the topic, not only those of this writer. Its return code is
        // what disposeAll returns, unless the writer cannot be fetched again afterwards.
        result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.get_topic().dispose_all_data();
        
        // The counters are reset only when the debug level is enabled at this moment.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {      
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + this.topicName + "_"+ this.domainId );               
            writeMap.clear();
            disposeMap.clear();     
        }
        
        // DELETE THE DW !
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        // recreate the DW
        try{
            // The writer is fetched again by the same number after deletion. On DdsError the error
            // is logged, ERROR is returned and the field still holds the previous writer reference.
            DDS.DataWriter datawriter = this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
            // A writer of another type would throw ClassCastException here, and the catch below
            // handles only DdsError.
            this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter = (com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationDataWriter)datawriter;
        } catch (DdsError ex){
            cdmw.logging.FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, ex);
            result = DDS.RETCODE_ERROR.value;
        }
        
        return result;
    }
    
    /****************************************/
    /** lookupInstance                      */
    /****************************************/
    public long lookupInstance(com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification aData) {
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );
        long result = DDS.HANDLE_NIL.value;
        // write and dispose call this to resolve HANDLE_NIL. The initial HANDLE_NIL is always
        // replaced by what lookup_instance returns.
        result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.lookup_instance(aData);
        return result;
    }
  
    /****************************************/
    /** registerInstance                    */
    /****************************************/
    public long registerInstance(com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification aData) {
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );
        long result = DDS.HANDLE_NIL.value;
        // The handle from register_instance is returned as is and can later be passed to write,
        // dispose or unregisterInstance.
        result = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.register_instance(aData);
        return result; 
    }
   
    /****************************************/
    /** unregisterInstance                  */
    /****************************************/
    public int unregisterInstance(com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotification aData, long handle) {
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );
        int res = DDS.RETCODE_NO_DATA.value;
        // Unlike dispose, this only unregisters the instance and keeps the TIMEOUT code unchanged.
        res = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.unregister_instance(aData,handle);
        return res;
    }
    
    /****************************************/
    /** get_key_value                       */
    /****************************************/
    public int getKeyValue(com.fourflight.ffl.AS.ASSubSystem.InternalASData.Common.GenericNotificationHolder aData, long handle ) {
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "" );
        int res = DDS.RETCODE_NO_DATA.value;
        // The holder is filled with the key fields of the given instance handle, and the DDS
        // return code is passed back.
        res = this.com_fourflight_ffl_AS_ASSubSystem_InternalASData_Common_GenericNotificationDataWriter.get_key_value(aData , handle);
        return res;
    }    

    
    /****************************************/
    /** Return code to string                */
    /****************************************/
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION ( this.logger, "code=" + aCode );
        // A switch on the .value constants maps each DDS return code to its name, and any other
        // code yields UNKNOWN. Example: RETCODE_TIMEOUT.value gives "TIMEOUT".
        String result = "";
        switch(aCode) {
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
    
    
    /****************************************/
    /** logStat                             */
    /****************************************/    
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp){
        // The line has the form "CDW_<function> <topic>_<domain> <handle> <writes> <disposes>
        // <sec> <nanosec>". A handle that is absent from a map prints as null.
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_"+ aFunctionName + " " + this.topicName + "_"+ this.domainId + " " + aHandle + " " + writeMap.get(aHandle)+" " + disposeMap.get(aHandle) + " " + aSrcTimestamp.sec + " " + aSrcTimestamp.nanosec );
    }
}

package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrder;
import com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderHolder;

import java.util.HashMap;
import java.util.Map;

///
/// \brief COF data writer, writes PlaybackStatusOrder data in DDS
///
////////////////////////////////////////////////////////////
public class com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataWriter  extends AbstractDataWriter {

    // Topic data holding the DDS data writers
    private DcpsTopicData dcpsTopicData;
    
    // Statistics
    // Index by handle : use to store write request
    private Map<Long, Integer> writeMap;

    // Index by handle : use to store dispose request
    private Map<Long, Integer> disposeMap;

    // used to communicate with DDS
    private com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderDataWriter com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter;

    // Index of this data writer in the topic data
    private int dataWriterNumber;

    ///
    /// \brief Constructor
    ///
    /// \param aLogger the internal logger from CO
    /// \param aDomainId The domainId of the writer
    /// \param aTypeName The type name of the topic
    /// \param aTopic The topic that must used by this writer
    /// \param aDataWriter THe DDS spcific data writer associated to this cof layer writer
    ///
    public com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderCofDataWriter(Logger aLogger,
            final int aDomainId,
            final String aTypeName,
            final String aTopicName,
            final Topic aTopic,
            final DataWriter aDataWriter,
            final DcpsTopicData aDcpsTopicData,
            final int aDataWriterNumber) {
        
        // The cast below expects aDataWriter to be a PlaybackStatusOrderDataWriter; any other
        // writer type throws ClassCastException.
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        writeMap = new HashMap<Long, Integer>();
        disposeMap = new HashMap<Long, Integer>();
        this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter = (com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderDataWriter) aDataWriter;
        // -- Reset Statistics
        writeMap.clear();
        disposeMap.clear();
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
    }

    ///
    /// Write a data
    ///
    /// \param aData the data to write
    /// \param aHandle the instance handle (can be 0)
    /// \return int  the returned status (RETCODE_xxx)
    public int write(PlaybackStatusOrder aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        // 11 is NO_DATA in returnCodeToString. Both branches below overwrite it.
        int result = DDS.RETCODE_NO_DATA.value;
        // Statistics and timestamps are kept only when PERFO_DEBUG_RDI is enabled. The sample is
        // written with the participant's current time, so the logged time matches the sample's
        // source timestamp.
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // get current time
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
    
            result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.write_w_timestamp(aData,
                    aHandle, srcTimestamp.value);
    
            long handle = aHandle;
            // A handle of 0 means none was given. The lookup runs after the write, so even a first
            // write of an instance finds a handle to key the counters on.
            if (DDS.HANDLE_NIL.value == aHandle) {
                handle = this.lookupInstance(aData);
            }
    
            // The first write of a handle also creates its dispose counter at 0, so logStat prints
            // numbers rather than null.
            if (!this.writeMap.containsKey(handle)) {
                this.writeMap.put(handle, 1);
                this.disposeMap.put(handle, 0);
            } else {
                int counter = this.writeMap.get(handle).intValue();
                counter++;
                this.writeMap.put(handle, counter);
            }
    
            String functionName = "write";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.write(aData, aHandle);
        }
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }
    
    /// \param aData the data to dispose
    /// \param aHandle the instance handle (can be 0)
    /// \return int the returned status (RETCODE_xxx)
    public int dispose(PlaybackStatusOrder aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_NO_DATA.value;
        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            // get current time
            Time_tHolder srcTimestamp = new Time_tHolder();
            this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.get_publisher().get_participant()
                    .get_current_time(srcTimestamp);
    
            // Counters are keyed by the looked-up handle, but the DDS calls below still receive
            // aHandle as given.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle) {
                    handle = this.lookupInstance(aData);
            }
    
            try {
                    int counter = 0;
                    // A handle that was never written through this writer gets a write count of 1,
                    // so its dispose is still counted against a written instance.
                    if (!this.disposeMap.containsKey(handle)) {
                            Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : "
                                    + handle);
                            this.writeMap.put(handle, 1);
                    } else {
                      counter = this.disposeMap.get(handle).intValue();
                    }
    
                    counter++;
                    this.disposeMap.put(handle, counter);
    
                    // Dispose, then unregister only if dispose returned OK or TIMEOUT. When
                    // unregister runs, its code replaces the dispose code.
                    result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.dispose_w_timestamp(aData, aHandle,
                            srcTimestamp.value);
                    if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
                            result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.unregister_instance_w_timestamp(aData,
                                    aHandle, srcTimestamp.value);
                    }
            } catch (Exception e) {
    
                    // Exceptions are only logged, and result is set to 1 (ERROR).
                    CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter dispose unknown handle " + aHandle + " : "
                                    + handle);
                    Logger.CDMW_DEBUG(logger,"com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter dispose exception on handle " + aHandle + " : "
                                    + handle);
                    result = DDS.RETCODE_ERROR.value;
            }
    
            String functionName = "dispose";
            this.logStat(functionName, handle, srcTimestamp.value);
        } else {
            // Same dispose-then-unregister sequence, without timestamps or counters.
            result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.dispose(aData, aHandle);
            if (result == DDS.RETCODE_OK.value || result == DDS.RETCODE_TIMEOUT.value) {
                result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.unregister_instance(aData, aHandle);
            }
        }
        // a timeout is reported as success
        if (result == DDS.RETCODE_TIMEOUT.value) {
            result = DDS.RETCODE_OK.value;
        }
        return result;
    }

    ///
    /// dispose all data
    ///
    /// \return int the returned status (RETCODE_xxx)
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int result = DDS.RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger,"Calling dispose_all_data");

        // dispose_all_data acts on the whole topic, not only on instances written through this
        // writer. Its code is what this method returns, unless the writer cannot be fetched again.
        result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_disposeAll " + this.topicName + "_" + this.domainId);
            // Counters are cleared only when they are being kept.
            this.writeMap.clear();
            this.disposeMap.clear();
        }

        // the data writer is deleted and re-created
        this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
        // The writer at dataWriterNumber is fetched again after deletion. If getDataWriter throws,
        // the error is logged, 1 (ERROR) is returned and the field keeps its previous reference.
        try {
            this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter = (com.fourflight.ffl.RPD.RPDSubSystem.RPDA.PlaybackServerData.PlaybackStatusOrderDataWriter) this.dcpsTopicData
                    .getDataWriter(this.dataWriterNumber);
    
        } catch (DdsError e) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger,e);
            result = DDS.RETCODE_ERROR.value;
        }
        return result;

    }

    ///
    /// \brief lookup Instance
    ///
    /// \param aData the data to look up
    /// \return long  the instance handle
    public long lookupInstance(PlaybackStatusOrder aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value;
        // Returns the DDS instance handle for the key fields of aData.
        result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.lookup_instance(aData);
        return result;
    }

    ///
    /// \brief register Instance
    ///
    /// \param aData the data to create an instance
    /// \return long  the instance handle
    public long registerInstance(PlaybackStatusOrder aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        long result = DDS.HANDLE_NIL.value;
        result = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.register_instance(aData);
        return result;
    } 

    ///
    /// \brief unregister Instance
    ///
    /// \param aData the data of the instance
    /// \param aHandle the instance handle
    /// \return int  the returned status (RETCODE_xxx)
    public int unregisterInstance(PlaybackStatusOrder aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = DDS.RETCODE_NO_DATA.value;
        res = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.unregister_instance(aData, aHandle);
        return res;
    } 

    ///
    /// \brief get the value of the instance id
    ///
    /// \param aData the data to contain instance part
    /// \param aHandle the instance handle (can be 0)
    /// \return int  the returned status (RETCODE_xxx)
    public int getKeyValue(PlaybackStatusOrderHolder aData,
            long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"");
        int res = DDS.RETCODE_NO_DATA.value;
        // Fills the holder with the key fields of the instance identified by aHandle.
        res = this.com_fourflight_ffl_RPD_RPDSubSystem_RPDA_PlaybackServerData_PlaybackStatusOrderDataWriter.get_key_value(aData, aHandle);
        return res;
    }
    
    ///
    /// \return String string the code of the COF return code
    protected String returnCodeToString(int aCode) {
        // Maps DDS return codes 0 to 11 to their names. Any other value, such as 12 or -1, gives
        // "UNKNOWN".
        FunctionLogger.CDMW_LOG_FUNCTION(logger,"code=" + aCode);
        String result = ""; 
        switch (aCode) {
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
            case DDS.RETCODE_NOT_ENABLED.value :
               result = "NOT_ENABLED";
                break;
            case DDS.RETCODE_IMMUTABLE_POLICY.value :
               result = "IMMUTABLE_POLICY";
                break;
            case DDS.RETCODE_INCONSISTENT_POLICY.value :
               result = "INCONSISTENT_POLICY";
                break;
            case DDS.RETCODE_ALREADY_DELETED.value :
               result = "ALREADY_DELETED";
                break;
            case DDS.RETCODE_TIMEOUT.value :
               result = "TIMEOUT";
                break;
            case DDS.RETCODE_NO_DATA.value :
               result = "NO_DATA";
                break;
            default :
               result = "UNKNOWN";
                break;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);
        return result ; 
    }
    
    /**
     * Line format: "CDW_<function> <topic>_<domainId> <handle> <writes> <disposes> <sec>
     * <nanosec>". For example, "CDW_write T_3 42 2 0 10 500" is the second write and no dispose of
     * handle 42.
     */
    private void logStat(String aFunctionName,
                    long aHandle,
                    Time_t aSrcTimestamp     ) {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,"CDW_" 
                + aFunctionName 
                + " " + this.topicName + "_" + this.domainId 
                + " " + aHandle 
                + " " + this.writeMap.get(aHandle) 
                + " " + this.disposeMap.get(aHandle) 
                + " " + aSrcTimestamp.sec 
                + " " + aSrcTimestamp.nanosec ) ;
    }
}

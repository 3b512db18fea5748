package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceived;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedDataWriter;
import com.calnevel.cfl.CPR.IOData.GGDCData.AftnMsgReceivedHolder;
import com.calnevel.cpr.comw.commontech.CommonDefs;

import java.util.HashMap;
import java.util.Map;

/**
 * Wrapper small class to logg all write and dispose on a datawriter
 */
public class com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataWriter extends AbstractDataWriter{
    /**
     * Real DataWriter.
     */
    private AftnMsgReceivedDataWriter
        com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter;
    /**
     * DCPS Topic data, used to delete and recreate the DataWriter.
     */
    private DcpsTopicData dcpsTopicData;
    /**
     * Data writer Number.
     */
    private int dataWriterNumber;
    /**
     * Write and dispose counters per handle, kept when perfo traces are enabled.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Both maps are keyed by instance handle and are only touched on the trace path. Every put
     * into one is matched by a put into the other, so logStat always finds both counts.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor.
     * @param aLogger Logger use to log.
     * @param aDomainId Domain id.
     * @param aTypeName Type name.
     * @param aTopicName Topic name.
     * @param aTopic Topic to associate with the dataWriter.
     * @param aDataWriter Real Data Writer.
     * @param aDcpsTopicData DCPS Topic data, used to delete and recreate the DataWriter.
     * @param aDataWriterNumber Data writer Number.
     */
    public com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedCofDataWriter(
      Logger aLogger,
      int aDomainId,
      String aTypeName,
      String aTopicName,
      Topic aTopic,
      DataWriter aDataWriter,
      DcpsTopicData aDcpsTopicData,
      int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);

        this.dcpsTopicData = aDcpsTopicData;
        this.dataWriterNumber = aDataWriterNumber;
        // The cast needs aDataWriter to be an AftnMsgReceivedDataWriter. Any other writer fails
        // here with a ClassCastException.
        this.com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter = 
          (AftnMsgReceivedDataWriter) aDataWriter;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");
    }
    /**
     * Call the write and add the statitic on it.
     * @param aData Instance to be writen.
     * @param aHandle Handle associated to the aData.
     */
    public int write(AftnMsgReceived aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       // Every branch below overwrites this value before it is returned.
       int result = 11;

       // On the trace path, one timestamp read from the participant is used both for the DDS
       // sample and for the trace line, so the two can be matched.
       if ( this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
           Time_tHolder srcTimestamp = new Time_tHolder();
           com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_publisher().get_participant()
             .get_current_time(srcTimestamp);

           result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.write_w_timestamp(aData,
                   aHandle, srcTimestamp.value);

           long handle = aHandle;
           // A zero handle is the DDS nil handle. The lookup runs after the write because the
           // write has by then registered the instance, so its real handle is found.
           if(0 == aHandle) {
               handle = this.lookupInstance(aData);
           }

           // The first write of a handle also seeds its dispose count at 0, so the trace shows "1
           // 0". A third write then shows "3 0".
           if ( ! writeMap.containsKey(handle) ) {
               writeMap.put(handle, 1);
               disposeMap.put(handle, 0);
           } else {
               int counter = writeMap.get(handle);
               writeMap.put(handle, ++counter);
           }
           String functionName = "write";
           logStat(functionName, handle, srcTimestamp.value);
       } else {
           // Without tracing, no timestamp is taken and no counter is kept.
           result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.write(aData, aHandle);
       }
       // a timeout is reported as success
       if (result == 10) {
           result = 0;
       }
       return result;
    }
    /**
     * Call the dispose and add the statitic on it.
     * @param aData Instance to be disposed.
     * @param aHandle Handle associated to the aData.
     */
    public int dispose(AftnMsgReceived aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       int result = 11;

       if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
           Time_tHolder srcTimestamp = new Time_tHolder();
           com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_publisher().get_participant()
             .get_current_time(srcTimestamp);

           long handle = aHandle;
           if(0 == aHandle) {
               handle = this.lookupInstance(aData);
           }

           try {
               int counter = 0;
               if ( disposeMap.containsKey(handle) ) {
                   counter = disposeMap.get(handle);
               } else {
                   // A handle disposed before any traced write, or after disposeAll cleared the
                   // maps, gets a write count of 1 so both counts exist for the trace.
                   Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter disposed an unknown handle (create and disposed at the same time)" + aHandle + " : " + handle);
                   writeMap.put(handle, 1);
               }
               // The count rises before the DDS call, so a dispose that fails or throws is still
               // counted.
               disposeMap.put(handle, ++counter);
               result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.dispose_w_timestamp(aData, aHandle, srcTimestamp.value);
               // The instance is unregistered only after a dispose that succeeded or timed out.
               // The unregister result then replaces the dispose result.
               if (result == 0 ||
                   result == 10) {
                   result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
               }
           } catch (Exception e) {
               // An exception is logged, not thrown, and returned as 1 (ERROR). The trace line
               // below is still written.
               CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter dispose unknown handle "  + aHandle + " : " + handle);
               Logger.CDMW_DEBUG(this.logger, "com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter dispose exception on handle "  + aHandle + " : " + handle);
               result = 1;
           }
           String functionName = "dispose";
           logStat(functionName, handle, srcTimestamp.value);
       } else {
           // This keeps the same dispose-then-unregister order as above, without timestamp or
           // counters.
           result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.dispose(aData, aHandle);
           if (result == 0 ||
               result == 10) {
               result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.unregister_instance(aData, aHandle);
           }
       }
       // a timeout is reported as success
       if (result == 10) {
           result = 0;
       }
       return result;
    }
    /**
     * Call the dispose all and the delete the datwriter to recreate a newer one
     */
    public int disposeAll() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       int result = 0;

       Logger.CDMW_DEBUG_NOALERT(this.logger, "Calling dispose_all_data");

       // This call's code is returned, unless recreating the writer below fails, in which case
       // ERROR is returned.
       result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_topic().dispose_all_data();
       if (this.logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI)) {
           CommonDefs.COMW_PERFO_DEBUG_RDI(this.logger, "CDW_disposeAll "  + this.topicName + "_" + this.domainId);
           // The counters are dropped because every instance they counted has just been disposed.
           writeMap.clear();
           disposeMap.clear();
       }

       // delete the data writer to recreate a new one
       this.dcpsTopicData.deleteDataWriter(this.dataWriterNumber);
       // If getDataWriter throws, the error is logged, ERROR is returned and the field keeps its
       // previous reference.
       try {
           this.com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter = (AftnMsgReceivedDataWriter) this.dcpsTopicData.getDataWriter(this.dataWriterNumber);
       } catch (DdsError e) {
               FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger, e);
               result = 1;
       }

       return result;
    }
    /**
     * Looks up the instance handle of the given data.
     * @param aData Instance to look up.
     * @return The instance handle.
     */
    public long lookupInstance(AftnMsgReceived aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       long result = 0x0;

       // This returns the DDS nil handle 0 when the writer holds no instance with aData's key.
       result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.lookup_instance(aData);

       return result;
    }
    /**
     * Registers the given instance.
     * @param aData Instance to register.
     * @return The instance handle.
     */
    public long registerInstance(AftnMsgReceived aData) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       long result = 0x0;

       result = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.register_instance(aData);

       return result;
    }
    /**
     * Unregisters the given instance.
     * @param aData Instance to unregister.
     * @param aHandle Handle associated to the aData.
     * @return The DDS return code.
     */
    public int unregisterInstance(AftnMsgReceived aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       int res = 11;

       res = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.unregister_instance(aData, aHandle);

       return res;
    }
    /**
     * Fills the holder with the key value of the given handle.
     * @param aData Holder receiving the key value.
     * @param aHandle Instance handle.
     * @return The DDS return code.
     */
    public int getKeyValue(AftnMsgReceivedHolder aData, long aHandle) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "");

       int res = 11;

       res = com_calnevel_cfl_CPR_IOData_GGDCData_AftnMsgReceivedDataWriter.get_key_value(aData, aHandle);

       return res;
    }
    /**
     * Converts a DDS return code to its name.
     * @param aCode A DDS return code signed int.
     * @return The name of the return code.
     */
    protected String returnCodeToString(int aCode) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger, "code=" + aCode);
        String result = "";

        // The values follow the DDS ReturnCode_t numbering. Write and dispose never hand 10 to
        // callers, because they map it to 0.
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
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger);
        return result;
    }
    /**
     * Traces the write and dispose counters of a handle.
     * @param aFunctionName Name of the traced operation.
     * @param aHandle Instance handle.
     * @param aSrcTimestamp Source timestamp of the operation.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp) {
       // The line format is "CDW_<op> <topic>_<domain> <handle> <writes> <disposes> <sec>
       // <nanosec>". For example, a second write of handle 7 on topic T in domain 5 gives
       // "CDW_write T_5 7 2 0 <sec> <nanosec>".
       CommonDefs.COMW_PERFO_DEBUG_RDI(
         this.logger,
         "CDW_"                   +
         aFunctionName + " "      +
         this.topicName + "_"     +
         this.domainId + " "      +
         aHandle + " "            +
         writeMap.get(aHandle) +
         " " + disposeMap.get(aHandle) + " " +
         aSrcTimestamp.sec + " " +
         aSrcTimestamp.nanosec);
    };
}

/*
 * Wraps a typed DDS writer for AcknowledgePointSession samples and, when the logger is enabled for
 * PERFO_DEBUG_RDI, keeps per-instance write and dispose counts that are printed as statistics
 * lines. On that path write and dispose fetch the current time from the writer's participant, pass
 * it to the timestamped DDS calls, update writeMap and disposeMap under the instance handle, and
 * finish with logStat. With the level off they call the untimestamped DDS operations and keep no
 * counts. Both report TIMEOUT as OK. disposeAll disposes the whole topic and then replaces the
 * wrapped writer with one fetched from dcpsTopicData_ under dataWriterNumber_.
 */
package com.calnevel.cpr.comw.dcpsinst;

import DDS.DataWriter;
import DDS.RETCODE_ALREADY_DELETED;
import DDS.RETCODE_BAD_PARAMETER;
import DDS.RETCODE_ERROR;
import DDS.RETCODE_IMMUTABLE_POLICY;
import DDS.RETCODE_INCONSISTENT_POLICY;
import DDS.RETCODE_NOT_ENABLED;
import DDS.RETCODE_NO_DATA;
import DDS.RETCODE_OK;
import DDS.RETCODE_OUT_OF_RESOURCES;
import DDS.RETCODE_PRECONDITION_NOT_MET;
import DDS.RETCODE_TIMEOUT;
import DDS.RETCODE_UNSUPPORTED;
import DDS.Time_t;
import DDS.Time_tHolder;
import DDS.Topic;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSession;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionDataWriter;
import com.fourflight.ffl.WP.WPSubSystem.FlightPlanManagement.AcknowledgePointSessionHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Each object owns its two counter maps, so the counts cover only calls made through this object.
 */
public class com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataWriter extends AbstractDataWriter
{
    /**
     * Topic-level store of writers; disposeAll uses it to delete the current writer and obtain a
     * new one.
     */
    private DcpsTopicData dcpsTopicData_;
    /**
     * Number identifying this object's writer inside dcpsTopicData_, used for both the delete and
     * the fetch.
     */
    private int dataWriterNumber_;
    /**
     * Narrowed reference to the DDS writer; all DDS operations here go through it, and disposeAll
     * overwrites it.
     */
    private AcknowledgePointSessionDataWriter com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_;
    /**
     * Count of statistics-path writes per instance handle, starting at 1 on the first counted
     * write or on a dispose of an uncounted handle.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Count of statistics-path disposes per instance handle, set to 0 alongside the first counted
     * write.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor of a com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSession Cof DataWriter
     *
     * @param aLogger
     * @param aDomainId
     * @param aTypeName
     * @param aTopicName
     * @param aTopic
     * @param aDataWriter
     */
    public com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionCofDataWriter( Logger aLogger,
                                             int aDomainId,
                                             String aTypeName,
                                             String aTopicName,
                                             Topic aTopic,
                                             DataWriter aDataWriter,
                                             DcpsTopicData aDcpsTopicData,
                                             int aDataWriterNumber)
    {
        super(aLogger, aDomainId, aTypeName, aTopicName, aTopic, aDataWriter);
        dcpsTopicData_ = aDcpsTopicData;
        dataWriterNumber_ = aDataWriterNumber;
        // If aDataWriter is not an AcknowledgePointSessionDataWriter, this cast throws
        // ClassCastException.
        com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_ = (AcknowledgePointSessionDataWriter)aDataWriter;

        writeMap.clear();
        disposeMap.clear();

        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

    }

    /**
     * Write data & its unique handle.
     * 
     * @param aData
     *            -- the user data.
     * @param aHandle
     *            -- the register data handle
     * @return int -- DDS retcode
     */
    public int write( AcknowledgePointSession aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp =
                    new Time_tHolder();
            // Get the publisher to retrieve the DomainParticipant
            com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_
            .get_publisher()
            .get_participant()
            .get_current_time(srcTimestamp);
            // The sample goes out with the participant's current time, and that same value is
            // passed to logStat below.
            result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            long handle = aHandle;
            // HANDLE_NIL is resolved through lookupInstance only after the write, so the lookup
            // finds the instance just written.
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // The counters change whatever code the write returned. Example: three counted writes
            // to handle 12 leave writeMap 12→3 and disposeMap 12→0.
            if (!writeMap.containsKey(handle))
            {
                writeMap.put(handle, 1);
                disposeMap.put(handle, 0);
            }
            else
            {
                int counter = (int)writeMap.get(handle);
                writeMap.put(handle, ++counter);
            }

            String functionName = "write";
            // The log line uses the resolved handle, so writes made with HANDLE_NIL are still
            // counted under their instance.
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Plain write: DDS supplies the timestamp and the counters are left unchanged.
            result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.write(aData,
                                                                                                              aHandle);
        }

        // TIMEOUT is turned into OK before returning, for both branches.
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes the instance identified by handle
     */
    public int dispose(AcknowledgePointSession aData,long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp =
                    new Time_tHolder();
            com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_
            .get_publisher()
            .get_participant()
            .get_current_time(srcTimestamp);

            // The resolved handle is used only for counting and logging; the DDS calls below keep
            // aHandle as the caller gave it.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            try
            {
                int counter = 0;
                // An uncounted handle is entered with one write so that its log line shows a write
                // count. Example: disposing uncounted handle 12 leaves writeMap 12→1 and
                // disposeMap 12→1.
                if (disposeMap.containsKey(handle))
                {
                    counter = (int)disposeMap.get(handle);
                }
                else
                {
                    Logger.CDMW_DEBUG( logger,
                            "com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter disposed an unknown handle (create and disposed at the same time)"+ aHandle + " : " + handle);

                    writeMap.put(handle, 1);
                }

                disposeMap.put(handle, ++counter);

                // Dispose comes first and unregister follows only when dispose returned OK or
                // TIMEOUT; both calls carry the same timestamp, and the unregister code replaces
                // the dispose code.
                result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.dispose_w_timestamp(aData,
                                                                                                                                 aHandle, srcTimestamp.value);

                if (result == RETCODE_OK.value | result == RETCODE_TIMEOUT.value )
                {
                    result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                // Any exception here is logged and otherwise dropped. The result is then ERROR, and
                // logStat still runs.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG( logger,
                        "com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            // The line is written for the handle whatever result the DDS calls gave.
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Untimestamped path with the same dispose-then-unregister order and no counter
            // changes.
            result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.dispose(aData,
                                                                                                             aHandle);
            if (result == RETCODE_OK.value | result == RETCODE_TIMEOUT.value )
            {
                result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.unregister_instance(aData,
                                                                                                                           aHandle);
            }
        }

        // A TIMEOUT from dispose or unregister is reported as OK.
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Dispose all instances
     * 
     * @return int -- DDS retcode
     */
    public int disposeAll()
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_OK.value;

        Logger.CDMW_DEBUG_NOALERT(logger, "Calling dispose_all_data");

        // The returned code comes from dispose_all_data on the topic, unless the writer
        // replacement below fails.
        result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // The maps are emptied only while the statistics level is enabled; otherwise counts
            // from before the dispose remain.
            writeMap.clear();
            disposeMap.clear();
        }

        // The writer with this number is deleted and then fetched again under the same number. If
        // fetching throws DdsError, it is logged and the method returns ERROR.
        dcpsTopicData_.deleteDataWriter(dataWriterNumber_);

        try
        {
        	com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_ = (AcknowledgePointSessionDataWriter)dcpsTopicData_.getDataWriter(dataWriterNumber_);
        }
        catch (DdsError e)
        {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(logger, e);
            result = RETCODE_ERROR.value;
        }

        return result;

    }

    /**
     * lookupInstance
     * 
     * @param aData
     *            -- DDS data to look up
     * @return long -- the handle of the DDS data
     */
    public long lookupInstance(AcknowledgePointSession aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        // Asks the DDS writer for the handle of the key in aData; write and dispose use this to
        // resolve HANDLE_NIL.
        result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.lookup_instance(aData);

        return result;

    }
    public long registerInstance(AcknowledgePointSession aData)
    {
    	 FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        // Registers the key of aData and returns its handle, which callers can reuse with write,
        // dispose and unregisterInstance.
        result = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.register_instance(aData);

        return result;

    }
    public int unregisterInstance(AcknowledgePointSession aData,long aHandle)
    {
   	 FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

   	 int res = RETCODE_NO_DATA.value;

       // Unregisters only, with no dispose first and no counter update.
       res = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.unregister_instance(aData, aHandle);

       return res;

    }
    public int getKeyValue(AcknowledgePointSessionHolder aData, long aHandle)
    {
   	 FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

   	 int res = RETCODE_NO_DATA.value;

       // Copies the key of the instance behind aHandle into the holder and returns the DDS code
       // unchanged, TIMEOUT included.
       res = com_fourflight_ffl_WP_WPSubSystem_FlightPlanManagement_AcknowledgePointSessionDataWriter_.get_key_value( aData,  aHandle);

       return res;

    }
/**
 * The checks do not chain with else, but each code constant is distinct, so at most one matches; a
 * code outside the twelve listed, such as -1, gives UNKNOWN.
 */
protected String returnCodeToString(int aCode)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "code=" + aCode);

        /**
         * Translates ReturnCode_t into a printable String
         */
        String result = "UNKNOWN";

        if (aCode == RETCODE_OK.value)
        {
            result = "OK";
        }

        if (aCode == RETCODE_ERROR.value)
        {
            result = "ERROR";
        }

        if (aCode == RETCODE_UNSUPPORTED.value)
        {
            result = "UNSUPPORTED";
        }

        if (aCode == RETCODE_BAD_PARAMETER.value)
        {
            result = "BAD_PARAMETER";
        }

        if (aCode == RETCODE_PRECONDITION_NOT_MET.value)
        {
            result = "PRECONDITION_NOT_MET";
        }

        if (aCode == RETCODE_OUT_OF_RESOURCES.value)
        {
            result = "OUT_OF_RESOURCES";
        }

        if (aCode == RETCODE_NOT_ENABLED.value)
        {
            result = "NOT_ENABLED";
        }

        if (aCode == RETCODE_IMMUTABLE_POLICY.value)
        {
            result = "IMMUTABLE_POLICY";
        }

        if (aCode == RETCODE_INCONSISTENT_POLICY.value)
        {
            result = "INCONSISTENT_POLICY";
        }

        if (aCode == RETCODE_ALREADY_DELETED.value)
        {
            result = "ALREADY_DELETED";
        }

        if (aCode == RETCODE_TIMEOUT.value)
        {
            result = "TIMEOUT";
        }

        if (aCode == RETCODE_NO_DATA.value)
        {
            result = "NO_DATA";
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(logger);

        return result;
    }

    /**
     * Formats "CDW_<function> <topic>_<domain> <handle> <writes> <disposes> <sec> <nanosec>"; a
     * handle missing from a map shows null in that place.
     */
    private void logStat(String aFunctionName, long aHandle, Time_t aSrcTimestamp)
    {
        CommonDefs.COMW_PERFO_DEBUG_RDI(logger,
                                            "CDW_" + aFunctionName
                                                    + " " + topicName
                                                    + "_" + domainId
                                                    + " " + aHandle
                                                    + " " + writeMap.get(aHandle)
                                                    + " " + disposeMap.get(aHandle)
                                                    + " " + aSrcTimestamp.sec
                                                    + " " + aSrcTimestamp.nanosec);
    }

}

/*
 * Wraps a typed DDS writer for TrackIdItem samples and adds per-instance counters for a
 * performance log. When the logger is enabled for PERFO_DEBUG_RDI, write and dispose stamp each
 * sample with the participant's current time, update counters in writeMap and disposeMap keyed by
 * instance handle, and emit one CDW_ line through logStat. Otherwise they call the plain DDS
 * operations and no counters change. Both paths report TIMEOUT to the caller as OK. disposeAll
 * disposes every instance of the topic and swaps in a writer fetched anew from dcpsTopicData_, so
 * later calls go to that writer.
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
import com.fourflight.ffl.SDPFE.TrackIdItem;
import com.fourflight.ffl.SDPFE.TrackIdItemDataWriter;
import com.fourflight.ffl.SDPFE.TrackIdItemHolder;

import java.util.HashMap;
import java.util.Map;

public class com_fourflight_ffl_SDPFE_TrackIdItemCofDataWriter extends AbstractDataWriter
{
    /**
     * Source of this object's writer: disposeAll deletes writer number dataWriterNumber_ here and
     * then fetches its replacement under the same number.
     */
    private DcpsTopicData dcpsTopicData_;
    private int dataWriterNumber_;
    /**
     * Typed view of the writer passed to the constructor; every DDS call in this class goes
     * through it, and disposeAll reassigns it.
     */
    private TrackIdItemDataWriter com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_;
    /**
     * Per instance handle, the writes counted on the statistics path; a handle gets 1 on its first
     * counted write, or on a dispose of a handle not yet counted.
     */
    private Map<Long, Integer> writeMap = new HashMap<Long, Integer>();
    /**
     * Per instance handle, the disposes counted; the first counted write for a handle sets it to
     * 0.
     */
    private Map<Long, Integer> disposeMap = new HashMap<Long, Integer>();

    /**
     * Constructor of a com_fourflight_ffl_SDPFE_TrackIdItem Cof DataWriter
     *
     * @param aLogger
     * @param aDomainId
     * @param aTypeName
     * @param aTopicName
     * @param aTopic
     * @param aDataWriter
     */
    public com_fourflight_ffl_SDPFE_TrackIdItemCofDataWriter( Logger aLogger,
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
        // The cast throws ClassCastException if aDataWriter is not a TrackIdItemDataWriter.
        com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_ = (TrackIdItemDataWriter)aDataWriter;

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
    public int write( TrackIdItem aData, long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp =
                    new Time_tHolder();
            // Get the publisher to retrieve the DomainParticipant
            com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_
            .get_publisher()
            .get_participant()
            .get_current_time(srcTimestamp);
            // The same timestamp is later handed to logStat, so the log line carries the source
            // time of this exact sample.
            result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.write_w_timestamp(aData, aHandle, srcTimestamp.value);

            long handle = aHandle;
            // With HANDLE_NIL the handle is looked up after the write, so it names the instance
            // just written; the counters are updated whatever code the write returned.
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            // Example: two counted writes to handle 7 leave writeMap 7→2 and disposeMap 7→0, and
            // the second log line shows "7 2 0" after the topic and domain.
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
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.write(aData,
                                                                                                              aHandle);
        }

        // On either branch a TIMEOUT from DDS reaches the caller as OK.
        if (result == RETCODE_TIMEOUT.value)
        {
            result = RETCODE_OK.value;
        }

        return result;
    }

    /**
     * Disposes the instance identified by handle
     */
    public int dispose(TrackIdItem aData,long aHandle)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        int result = RETCODE_NO_DATA.value;

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            Time_tHolder srcTimestamp =
                    new Time_tHolder();
            com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_
            .get_publisher()
            .get_participant()
            .get_current_time(srcTimestamp);

            // The resolved handle feeds only the counters and the log; the DDS calls below still
            // receive aHandle as given.
            long handle = aHandle;
            if (DDS.HANDLE_NIL.value == aHandle)
            {
                handle = lookupInstance(aData);
            }
            try
            {
                int counter = 0;
                // A handle with no dispose entry was not counted by write or dispose since the
                // maps were last emptied, so it is entered with one write and, after the
                // increment, one dispose.
                if (disposeMap.containsKey(handle))
                {
                    counter = (int)disposeMap.get(handle);
                }
                else
                {
                    Logger.CDMW_DEBUG( logger,
                            "com_fourflight_ffl_SDPFE_TrackIdItemDataWriter disposed an unknown handle (create and disposed at the same time)"+ aHandle + " : " + handle);

                    writeMap.put(handle, 1);
                }

                disposeMap.put(handle, ++counter);

                // The instance is unregistered only after its dispose returned OK or TIMEOUT, with
                // the same source timestamp, and the unregister code then becomes the result.
                result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.dispose_w_timestamp(aData,
                                                                                                                                 aHandle, srcTimestamp.value);

                if (result == RETCODE_OK.value | result == RETCODE_TIMEOUT.value )
                {
                    result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.unregister_instance_w_timestamp(aData, aHandle, srcTimestamp.value);
                }
            }
            catch (Exception e)
            {
                // Exceptions in the block are only logged. The result is then ERROR, and the
                // statistics line is still written.
                CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "com_fourflight_ffl_SDPFE_TrackIdItemDataWriter dispose unknown handle " + aHandle + " : " + handle);
                Logger.CDMW_DEBUG( logger,
                        "com_fourflight_ffl_SDPFE_TrackIdItemDataWriter dispose exception on handle " + aHandle + " : " + handle);
                result = RETCODE_ERROR.value;
            }

            String functionName = "dispose";
            logStat(functionName, handle, srcTimestamp.value);
        }
        else
        {
            // Without statistics, dispose and then unregister run in the same order, but DDS
            // stamps the time itself.
            result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.dispose(aData,
                                                                                                             aHandle);
            if (result == RETCODE_OK.value | result == RETCODE_TIMEOUT.value )
            {
                result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.unregister_instance(aData,
                                                                                                                           aHandle);
            }
        }

        // TIMEOUT here can come from either dispose or unregister and becomes OK.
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

        // dispose_all_data acts on the topic, not on this writer alone, and its code is what this
        // method returns, unless the writer cannot be fetched again below.
        result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.get_topic().dispose_all_data();

        if (logger.isEnabledFor(CommonDefs.PERFO_DEBUG_RDI))
        {
            CommonDefs.COMW_PERFO_DEBUG_RDI(logger, "CDW_disposeAll " + topicName + "_" + domainId);
            // Counters are cleared only while statistics logging is on; with it off they keep
            // their values.
            writeMap.clear();
            disposeMap.clear();
        }

        // The writer is deleted and a new one is fetched under the same number. A DdsError while
        // fetching is logged and returns ERROR.
        dcpsTopicData_.deleteDataWriter(dataWriterNumber_);

        try
        {
        com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_ = (TrackIdItemDataWriter)dcpsTopicData_.getDataWriter(dataWriterNumber_);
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
    public long lookupInstance(TrackIdItem aData)
    {
        FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        // Returns the handle the DDS writer holds for the key of aData; write and dispose call
        // this to resolve HANDLE_NIL.
        result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.lookup_instance(aData);

        return result;

    }
    public long registerInstance(TrackIdItem aData)
    {
    	 FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

        long result = DDS.HANDLE_NIL.value;

        // Registers the key of aData and returns its instance handle, which callers can then pass
        // to write, dispose or unregisterInstance.
        result = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.register_instance(aData);

        return result;

    }
    public int unregisterInstance(TrackIdItem aData,long aHandle)
    {
   	 FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

   	 int res = RETCODE_NO_DATA.value;

       // Unregisters without disposing and leaves the counters untouched, unlike dispose.
       res = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.unregister_instance(aData, aHandle);

       return res;

    }
    public int getKeyValue(TrackIdItemHolder aData, long aHandle)
    {
   	 FunctionLogger.CDMW_LOG_FUNCTION(logger, "");

   	 int res = RETCODE_NO_DATA.value;

       // Fills the holder with the key of the instance behind aHandle; the DDS code, TIMEOUT
       // included, is returned unchanged.
       res = com_fourflight_ffl_SDPFE_TrackIdItemDataWriter_.get_key_value( aData,  aHandle);

       return res;

    }
/**
 * Each test is independent and the DDS codes are distinct, so at most one assignment runs; a code
 * matching none of the twelve constants, such as -1, yields UNKNOWN.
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
     * Prints one space-separated line: CDW_ plus the function, topic_domain, handle, write count,
     * dispose count, seconds and nanoseconds; a handle lacking a map entry prints null in its
     * slot.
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

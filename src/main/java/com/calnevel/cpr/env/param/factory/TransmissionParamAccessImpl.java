/*
 * Serves the transmission tuning parameter record and two durations taken from it.
 * getTransmissionTuningParams first requires the PARAM reloadable proxy to hold exactly one item,
 * then reads that item under a stamp check: it tries key TRUE and falls back to key FALSE. The two
 * duration getters each call it and unwrap one field, so they share all its failures. Every
 * failure is logged and then thrown as an ENVProxyException or one of its subtypes, partly through
 * serviceFailure.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.readonlycollections.ReadOnlyList;
import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.comw.proxy.reloadable.ReloadableProxy;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.TransmissionTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.TransmissionParamAccess;

/**
 * Implementation of the ENV data access component to Params.
 * 
 * 
 */

public class TransmissionParamAccessImpl implements TransmissionParamAccess {

    // LOGGER
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * 
     * Default constructor
     * 
     */
    public TransmissionParamAccessImpl() {
        // LOGGER is static and its initializer already sets it, so this only asks for the logger
        // again when that first call gave null.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
    }

    /**
     * Get the transmission tuning parameters from PARAM.
     * 
     * @return TransmissionTuningReadOnlyInterface
     * @throws ENVDataNotFoundException
     *             when no Transmission Tuning params is available.
     */
    @Override
    public TransmissionTuningReadOnlyInterface getTransmissionTuningParams(CollectionStampInterface stamp)
            throws ENVProxyException {

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        TransmissionTuningReadOnlyInterface result = null;

        try {
            // This proxy handle is used only for the count checks below; the stamped reads fetch
            // the proxy through the factory singleton again.
            ReloadableProxy<Boolean, TransmissionTuningReadOnlyInterface> transmissionProxy = PARAMTransmissionTuningReloadableProxyFactory
                    .getInstance().getTransmissionTuningReloadableProxy();

            ReadOnlyList<TransmissionTuningReadOnlyInterface> transmissionTuningCol = transmissionProxy
                    .getAllItems();

            // check if no data
            if (transmissionTuningCol == null || (transmissionTuningCol.isEmpty())) {
                // An empty or null collection is reported as ENVDataNotFoundException, while more
                // than one item is an ENVProxyException of type DATA_NOT_UNIQUE, so callers can
                // tell the two cases apart.
                String MESSAGE = "No transmission tuning collection available in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVDataNotFoundException exc = new ENVDataNotFoundException(
                        MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }

            // check that data is unique
            else if (transmissionTuningCol.size() != 1) {
                String MESSAGE = "Transmission tuning collection not unique in PARAM proxy.";
                Logger.CDMW_DEBUG_NOALERT(LOGGER, "Unable to get tuning parameters");
                ENVProxyException exc = new ENVProxyException(
                        ENVExceptionType.DATA_NOT_UNIQUE,
                        MESSAGE);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }

            // The read uses key TRUE first and tries key FALSE only when this gives null. A null
            // stamp fails here with NullPointerException at stamp.getTheStamp().
            result = PARAMTransmissionTuningReloadableProxyFactory.getInstance()
                    .getTransmissionTuningReloadableProxy()
                    .getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());

            if (result == null) {
                result = PARAMTransmissionTuningReloadableProxyFactory.getInstance()
                        .getTransmissionTuningReloadableProxy()
                        .getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
                if (null == result) {
                    final String message = "No Transmission Params found";
                    // The cause is null here, so serviceFailure logs only the first message, skips
                    // the debug line and throws. It never returns normally in this case, so result
                    // cannot stay null past this point.
                    serviceFailure(message, message, new ENVDataNotFoundException(message), null);
                }
            }

        } catch (BadStampException e) {

            // The proxy reports a stamp mismatch, which is rethrown as ENVBadStampException.
            // Passing the original exception as cause makes serviceFailure log it along with the
            // debug message.
            final String message = "Bad stamp value on Transmission Params. It should be the current stamp value.";
            serviceFailure(
                    "Wrong stamp value for Transmission Params.",
                    message,
                    new ENVBadStampException(message),
                    e);
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        // Result is non-null on every normal return, because both null lookups end in an
        // exception.
        return result;
    }

    @Override
    public DurationMinutesReadOnlyInterface getTransmitBuffCheckPeriod(
            CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationMinutesReadOnlyInterface result = null;
        // Any exception from getTransmissionTuningParams propagates unchanged. The duration is the
        // wrapped field of the record matching the caller's stamp, unwrapped with getValue().
        result = getTransmissionTuningParams(stamp)
                .getTransmitBuffCheckPeriod().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public DurationMinutesReadOnlyInterface getTransmitBuffCancellationTimeout(
            CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationMinutesReadOnlyInterface result = null;
        // Each getter repeats the full stamped lookup, so two getters called with the same stamp
        // read the proxy twice.
        result = getTransmissionTuningParams(stamp)
                .getTransmitBuffCancellationTimeout().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Logs logMessage if one is given, logs debugMessage with the cause only when a cause is
     * given, then throws raise if one is given. With raise null it returns normally, so callers
     * must pass an exception for the call to stop.
     */
    private void serviceFailure(String logMessage, String debugMessage,
            ENVProxyException raise, Throwable cause) throws ENVProxyException {
        /*
         * in case of failure: log error, log failure of the method, raise
         * exception
         */
        if (logMessage != null) {
            Logger.CDMW_DEBUG_NOALERT(LOGGER, logMessage);
        }
        if (cause != null) {
            Logger.CDMW_DEBUG_1_NOALERT(LOGGER, debugMessage, cause);
        }
        if (raise != null) {
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, raise);
            throw raise;
        }
    }
}

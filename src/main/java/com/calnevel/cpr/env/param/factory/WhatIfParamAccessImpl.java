/*
 * Serves the WhatIf tuning parameter record and five durations taken from it, two in minutes and
 * three in seconds. getTuningParams reads the record from the PARAM reloadable proxy under a stamp
 * check, trying key TRUE and falling back to key FALSE. It turns a missing record or a stamp
 * mismatch into logged ENVProxyException subtypes. Each duration getter calls it and unwraps one
 * field with getValue(), so all of them share its failures.
 */
package com.calnevel.cpr.env.param.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.proxy.common.BadStampException;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationMinutesReadOnlyInterface;
import com.calnevel.cpr.data.IOData.Common.Utility.Time.DurationSecondsReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Params.WhatIfTuningReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVBadStampException;
import com.calnevel.cpr.env.common.exceptions.ENVDataNotFoundException;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.param.proxy.WhatIfParamAccess;

/**
 * Implementation of the ENV data access component to Params.
 * 
 * 
 */

public class WhatIfParamAccessImpl implements WhatIfParamAccess {

    // LOGGER
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * 
     * Default constructor
     * 
     */
    public WhatIfParamAccessImpl() {
        // empty
    }

    /**
     * Get the WhatIf tuning parameters from PARAM.
     * 
     * @return WhatIfTuningReadOnlyInterface
     * @throws ENVDataNotFoundException
     *             when no WhatIf Tuning params is available.
     */
    @Override
    public WhatIfTuningReadOnlyInterface getTuningParams(CollectionStampInterface stamp)
            throws ENVProxyException {
        // The logger is checked on every call here rather than in the constructor, and is obtained
        // again only if the static initializer gave null.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }

        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        WhatIfTuningReadOnlyInterface result = null;

        try {
            // No check is made on how many items the proxy holds. The record comes straight from
            // the stamped lookup with key TRUE, and key FALSE is tried only when TRUE gives null.
            // A null stamp fails with NullPointerException at stamp.getTheStamp().
            result = PARAMWhatIfTuningReloadableProxyFactory.getInstance()
                    .getWhatIfTuningReloadableProxy()
                    .getItemWithStampCheckNoThrow(Boolean.TRUE, stamp.getTheStamp());
            if (result == null) {
                result = PARAMWhatIfTuningReloadableProxyFactory.getInstance()
                        .getWhatIfTuningReloadableProxy()
                        .getItemWithStampCheckNoThrow(Boolean.FALSE, stamp.getTheStamp());
                if (null == result) {
                    final String message = "No WhatIf Params found";
                    // With a null cause, serviceFailure logs only the first message and then
                    // throws ENVDataNotFoundException, so a returned result is never null.
                    serviceFailure(message, message, new ENVDataNotFoundException(message), null);
                }
            }

        } catch (BadStampException e) {
            // A stamp mismatch becomes ENVBadStampException, and the original exception is passed
            // as cause so it is logged with this message.
            final String message = "Bad stamp value on WhatIf Params. It should be the current stamp value.";
            serviceFailure(
                    "Wrong stamp value for WhatIf Params.",
                    message,
                    new ENVBadStampException(message),
                    e);
        }
        
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");

        return result;
    }

    @Override
    public DurationMinutesReadOnlyInterface getWhatIfLastMod(CollectionStampInterface stamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationMinutesReadOnlyInterface result = null;
        // Returns a minutes value; any exception from getTuningParams propagates unchanged.
        result = getTuningParams(stamp)
                .getWhatIfLastMod().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public DurationMinutesReadOnlyInterface getWhatIfGenPurposeDeleteAfterInvalid(CollectionStampInterface stamp)
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationMinutesReadOnlyInterface result = null;
        // Each getter repeats the full stamped lookup, so several getters called with the same
        // stamp each read the proxy again.
        result = getTuningParams(stamp)
                .getWhatIfGenPurposeDeleteAfterInvalid().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public DurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterInvalid(CollectionStampInterface stamp)
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationSecondsReadOnlyInterface result = null;
        // Returns a seconds value from the same stamped record, read by a fresh call.
        result = getTuningParams(stamp)
                .getWhatIfCoordDeleteAfterInvalid().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public DurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterAcc(CollectionStampInterface stamp)
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationSecondsReadOnlyInterface result = null;
        result = getTuningParams(stamp)
                .getWhatIfCoordDeleteAfterAcc().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    @Override
    public DurationSecondsReadOnlyInterface getWhatIfCoordDeleteAfterRej(CollectionStampInterface stamp)
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        DurationSecondsReadOnlyInterface result = null;
        result = getTuningParams(stamp)
                .getWhatIfCoordDeleteAfterRej().getValue();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        return result;
    }

    /**
     * Logs logMessage if one is given, logs debugMessage with the cause only when a cause is
     * given, then throws raise if one is given. With raise null it returns normally, so every
     * caller passes an exception to stop the method.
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

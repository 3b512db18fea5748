/*
 * Routes the kinematics library's log messages through one logger named KINEMATICS, obtained once
 * when the shared instance is first built. Callers fetch that instance with getInstance and call
 * one method per severity. Each method asks the logger whether its level is enabled before handing
 * the message on, so a disabled level costs only that check and no string building.
 */
package com.calnevel.cpr.comw.kinematics.utility;

import cdmw.logging.Logger;

/**
 *
 * Class to encapsulate the logging library.
 */
public final class TraceAccess
{
    /* Singleton */
    private static TraceAccess mInstance = null;

    /**
     * Logger for trace.
     */
    private Logger mLogger;

    /**
     * Constant of the log lib name.
     */
    private static final String LOG_LIB_NAME = "KINEMATICS";

    /**
     * Constructor.
     */
    private TraceAccess()
    {
        mLogger = Logger.Get_Logger(LOG_LIB_NAME);
    }

    /**
     * Builds the instance on the first call and returns that same one afterwards; nothing resets
     * it.
     */
    public static TraceAccess getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new TraceAccess();
        }
        return mInstance;
    }

    public void fatal(final String message)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.FATAL))
        {
            cdmw.logging.Logger.CDMW_FATAL(mLogger, message, 1);
        }
    }

    public void error(final String message)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.ERROR))
        {
            cdmw.logging.Logger.CDMW_ERROR(mLogger, message, 1);
        }
    }


    public void warning(final String message)
    {
        // Warnings are checked against and written at DEBUG level, through the no-alert call.
        if (mLogger.isEnabledFor(cdmw.logging.Logger.DEBUG))
        {
            cdmw.logging.Logger.CDMW_DEBUG_NOALERT(mLogger, message, 1);
        }
    }

    public void info(final String message)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.INFO))
        {
            cdmw.logging.Logger.CDMW_INFO_NOALERT(mLogger, message, 1);
        }
    }

    /**
     * The BEGIN: and END: prefixes mark entry to and exit from a traced call; both are gated by
     * CALL_TRACE.
     */
    public void debugBegin(final String message)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.CALL_TRACE))
        {
            cdmw.logging.FunctionLogger.
            CDMW_LOG_FUNCTION(mLogger, "BEGIN: " + message, 1);
        }
    }

    public void debugEnd(final String message)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.CALL_TRACE))
        {
            cdmw.logging.FunctionLogger.
            CDMW_LOG_FUNCTION_RETURN(mLogger, "END: " + message, 1);
        }
    }

    public void debugIn(final String message, final Object obj)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.DEBUG_9))
        {
            // obj.toString() runs only when DEBUG_9 is on, so a null obj throws
            // NullPointerException only then; message and object text are joined with no
            // separator.
            cdmw.logging.Logger.
            CDMW_DEBUG_9(mLogger, "IN: " + message + obj.toString(), 1);
        }
    }

    public void debugInternal(final String message)
    {
        // Internal steps use DEBUG_7 and the STD: prefix, apart from the DEBUG_9 level used for
        // inputs and outputs.
        if (mLogger.isEnabledFor(cdmw.logging.Logger.DEBUG_7))
        {
            cdmw.logging.Logger.
            CDMW_DEBUG_7(mLogger, "STD: " + message, 1);
        }
    }

    public void debugOut(final String message, final Object obj)
    {
        if (mLogger.isEnabledFor(cdmw.logging.Logger.DEBUG_9))
        {
            cdmw.logging.Logger.
            CDMW_DEBUG_9(mLogger, "OUT: " + message + obj.toString(), 1);
        }
    }
}

/*
 * Sends trace messages to one logger fetched under LOG_LIB_NAME and held by a single instance that
 * getInstance creates on its first call and reuses afterwards. Each method first checks that its
 * level is enabled, so messages are only built and passed on when they would be written. fatal,
 * error, warning and info all write at DEBUG without an alert, while the debug methods add a tag
 * such as "BEGIN: " and write at DEBUG_4, DEBUG_5 or DEBUG_6.
 */
package com.calnevel.cpr.comw.udpread.utility;

import cdmw.logging.Logger;

public class TraceAccess {
    public static final String LOG_LIB_NAME = "UDPREAD";
    
    /**
     * Stays null until the first getInstance call.
     */
    private static TraceAccess instance = null;

    private Logger logger = null;

    private TraceAccess() {
        // Fetched once here and kept for the life of the instance.
        logger = Logger.Get_Logger(LOG_LIB_NAME);
    }

    public static TraceAccess getInstance() {
        if (null == instance) {
            instance = new TraceAccess();
        }
        return instance;
    }

    public void fatal(String message) {
        if (logger.isEnabledFor(Logger.DEBUG)) {
            Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
        }
    }

    public void error(String message) {
        if (logger.isEnabledFor(Logger.DEBUG)) {
            Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
        }
    }

    public void warning(String message) {
        if (logger.isEnabledFor(Logger.DEBUG)) {
            Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
        }
    }

    public void info(String message) {
        if (logger.isEnabledFor(Logger.DEBUG)) {
            Logger.CDMW_DEBUG_NOALERT(logger, message, 1);
        }
    }

    /**
     * Shares level DEBUG_4 with debugEnd, so enabling one enables both.
     */
    public void debugBegin(String message) {
        if (logger.isEnabledFor(Logger.DEBUG_4)) {
            Logger.CDMW_DEBUG_4(logger, "BEGIN: " + message, 1);
        }
    }

    public void debugEnd(String message) {
        if (logger.isEnabledFor(Logger.DEBUG_4)) {
            Logger.CDMW_DEBUG_4(logger, "END: " + message, 1);
        }
    }

    public void debugIn(String message) {
        if (logger.isEnabledFor(Logger.DEBUG_5)) {
            Logger.CDMW_DEBUG_5(logger, "IN: " + message, 1);
        }
    }

    public void debugOut(String message) {
        if (logger.isEnabledFor(Logger.DEBUG_5)) {
            Logger.CDMW_DEBUG_5(logger, "OUT: " + message, 1);
        }
    }

    public void debugInternal(String message) {
        if (logger.isEnabledFor(Logger.DEBUG_6)) {
            Logger.CDMW_DEBUG_6(logger, "INTERNAL: " + message, 1);
        }
    }
}

/*
 * Stand-in for the component middleware's logger (cdmw.logging.Logger), which can't be
 * had here. It keeps the middleware's API as the project calls it (Get_Logger, the level
 * checks and the static CDMW_* calls) and hands every message on to java.util.logging.
 */
package cdmw.logging;

import java.util.logging.Level;

/**
 * A named logger; the static CDMW_* calls log a message through a logger at a level.
 */
public class Logger {

    /** Fatal errors. */
    public static final LevelType FATAL = new LevelType(1, Level.SEVERE);
    /** Errors. */
    public static final LevelType ERROR = new LevelType(1 << 1, Level.SEVERE);
    /** Warnings. */
    public static final LevelType WARN = new LevelType(1 << 2, Level.WARNING);
    /** Information. */
    public static final LevelType INFO = new LevelType(1 << 3, Level.INFO);
    /** Debug. */
    public static final LevelType DEBUG = new LevelType(1 << 4, Level.FINE);
    /** Function entry, return and exception traces. */
    public static final LevelType CALL_TRACE = new LevelType(1 << 5, Level.FINER);
    /** Debug, detail 1 to 9. */
    public static final LevelType DEBUG_1 = new LevelType(1 << 6, Level.FINE);
    public static final LevelType DEBUG_2 = new LevelType(1 << 7, Level.FINE);
    public static final LevelType DEBUG_3 = new LevelType(1 << 8, Level.FINE);
    public static final LevelType DEBUG_4 = new LevelType(1 << 9, Level.FINER);
    public static final LevelType DEBUG_5 = new LevelType(1 << 10, Level.FINER);
    public static final LevelType DEBUG_6 = new LevelType(1 << 11, Level.FINER);
    public static final LevelType DEBUG_7 = new LevelType(1 << 12, Level.FINEST);
    public static final LevelType DEBUG_8 = new LevelType(1 << 13, Level.FINEST);
    public static final LevelType DEBUG_9 = new LevelType(1 << 14, Level.FINEST);

    /** The java.util.logging logger messages go to. */
    private final java.util.logging.Logger delegate;

    private Logger(String name) {
        this.delegate = java.util.logging.Logger.getLogger(name);
    }

    /**
     * @param name the name of the logger (the domain)
     * @return the logger of that name
     */
    public static Logger Get_Logger(String name) {
        return new Logger(name);
    }

    /**
     * @param name the name of the logger (the domain)
     * @param instance the instance within the domain
     * @return the logger of that name and instance
     */
    public static Logger Get_Logger(String name, String instance) {
        return new Logger(instance == null ? name : name + "." + instance);
    }

    /**
     * @param level a level
     * @return whether messages of that level are logged
     */
    public boolean isEnabledFor(LevelType level) {
        return delegate.isLoggable(level.toJulLevel());
    }

    /** @return whether debug messages are logged */
    public boolean isDebugEnabled() {
        return isEnabledFor(DEBUG);
    }

    /** @return whether information messages are logged */
    public boolean isInfoEnabled() {
        return isEnabledFor(INFO);
    }

    /**
     * Logs a message made of the given parts; a Throwable part is logged as the cause.
     * @param logger the logger, may be null (nothing is logged)
     * @param level the level
     * @param parts the parts of the message
     */
    public static void CDMW_LOG_NOALERT(Logger logger, LevelType level, Object... parts) {
        log(logger, level, parts);
    }

    public static void CDMW_FATAL(Logger logger, Object... parts) { log(logger, FATAL, parts); }
    public static void CDMW_ERROR(Logger logger, Object... parts) { log(logger, ERROR, parts); }
    public static void CDMW_WARN_NOALERT(Logger logger, Object... parts) { log(logger, WARN, parts); }
    public static void CDMW_INFO_NOALERT(Logger logger, Object... parts) { log(logger, INFO, parts); }
    public static void CDMW_DEBUG(Logger logger, Object... parts) { log(logger, DEBUG, parts); }
    public static void CDMW_DEBUG_NOALERT(Logger logger, Object... parts) { log(logger, DEBUG, parts); }
    public static void CDMW_DEBUG_1_NOALERT(Logger logger, Object... parts) { log(logger, DEBUG_1, parts); }
    public static void CDMW_DEBUG_2(Logger logger, Object... parts) { log(logger, DEBUG_2, parts); }
    public static void CDMW_DEBUG_3(Logger logger, Object... parts) { log(logger, DEBUG_3, parts); }
    public static void CDMW_DEBUG_4(Logger logger, Object... parts) { log(logger, DEBUG_4, parts); }
    public static void CDMW_DEBUG_5(Logger logger, Object... parts) { log(logger, DEBUG_5, parts); }
    public static void CDMW_DEBUG_6(Logger logger, Object... parts) { log(logger, DEBUG_6, parts); }
    public static void CDMW_DEBUG_7(Logger logger, Object... parts) { log(logger, DEBUG_7, parts); }
    public static void CDMW_DEBUG_8(Logger logger, Object... parts) { log(logger, DEBUG_8, parts); }
    public static void CDMW_DEBUG_9(Logger logger, Object... parts) { log(logger, DEBUG_9, parts); }

    /**
     * Logs at the given level; the message is built only when the level is logged.
     */
    static void log(Logger logger, LevelType level, Object... parts) {
        if (logger == null || !logger.isEnabledFor(level)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        Throwable cause = null;
        for (Object part : parts) {
            if (part instanceof Throwable && cause == null) {
                cause = (Throwable) part;
            } else {
                text.append(part);
            }
        }
        logger.delegate.log(level.toJulLevel(), text.toString(), cause);
    }
}

/*
 * Stand-in for the component middleware's function tracer (cdmw.logging.FunctionLogger),
 * which can't be had here: entry, return and exception traces handed on to
 * java.util.logging through the Logger stand-in, at the CALL_TRACE level.
 */
package cdmw.logging;

/**
 * Traces the entry in, the return from and the exceptions of a function.
 */
public final class FunctionLogger {

    private FunctionLogger() {
    }

    /**
     * @param logger the logger
     * @param parts the function's name and what it is called with
     */
    public static void CDMW_LOG_FUNCTION(Logger logger, Object... parts) {
        Logger.log(logger, Logger.CALL_TRACE, prefixed("-> ", parts));
    }

    /**
     * @param logger the logger
     * @param parts what the function returns, if anything
     */
    public static void CDMW_LOG_FUNCTION_RETURN(Logger logger, Object... parts) {
        Logger.log(logger, Logger.CALL_TRACE, prefixed("<- ", parts));
    }

    /**
     * @param logger the logger
     * @param parts the exception the function ends with
     */
    public static void CDMW_LOG_FUNCTION_EXCEPTION(Logger logger, Object... parts) {
        Logger.log(logger, Logger.CALL_TRACE, prefixed("<- exception ", parts));
    }

    private static Object[] prefixed(String prefix, Object[] parts) {
        Object[] all = new Object[parts.length + 1];
        all[0] = prefix;
        System.arraycopy(parts, 0, all, 1, parts.length);
        return all;
    }
}

/*
 * An eagerly built singleton that owns one performance-access object and one airline-rules object,
 * both created in the constructor. It hands them out only after init has initialized the
 * ACRConstValuesProxyFactory singleton, and until then both getters fail through checkInit with
 * PROXY_NOT_INITIALIZED. The flag is written only inside synchronized init and read by the getters
 * without locking, so it is volatile.
 */
package com.calnevel.cpr.env.acr.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.env.acr.proxy.AirlineRulesAccess;
import com.calnevel.cpr.env.acr.proxy.PerfosAccess;
import com.calnevel.cpr.env.acr.servicemapping.AirlineRulesAccessImpl;
import com.calnevel.cpr.env.acr.servicemapping.PerfosAccessImpl;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;

import org.omg.Components.SessionContext;

public class ACRProxyImpl
    extends ENVProxyImpl
    implements ACRProxy {
    /**
     * Built when the class loads and never replaced, so every caller shares the same two access
     * objects and the same init flag.
     */
    private static ACRProxyImpl instance = new ACRProxyImpl();

    private volatile boolean initialized = false;

    private final PerfosAccessImpl perfosAccess;
    private final AirlineRulesAccess airlineRulesAccess;

    private static Logger LOGGER = Logger.Get_Logger(
                                       "COMW_ENV");

    /**
     * Private so the static instance is the only one; the access objects exist from here on but
     * the getters refuse them until init succeeds.
     */
    private ACRProxyImpl() {
        // The singleton may be built before the static logger field is assigned
        if ( LOGGER == null ) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }

        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );
        initialized = false;
        perfosAccess = new PerfosAccessImpl();
        airlineRulesAccess = new AirlineRulesAccessImpl();

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
    }

    public static ACRProxyImpl getInstance() {
        return instance;
    }

    public PerfosAccess getPerfosAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
        return perfosAccess;
    }

    public AirlineRulesAccess getAirlineRulesAccess()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );
        checkInit();
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
        return airlineRulesAccess;
    }

    /**
     * The session context is not used; the call delegates to init(), re-entering the monitor this
     * thread already holds.
     */
    public synchronized void init(SessionContext sessionContext)
            throws ENVProxyException {
        init();
    }

    public synchronized void init()
            throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION( LOGGER, "" );
        Logger.CDMW_INFO_NOALERT(LOGGER, "Initialization of ACR proxy...");

        // Repeated calls only write a log line, so the factory is never initialized twice.
        if ( initialized ) {
            Logger.CDMW_INFO_NOALERT(LOGGER, "ACR proxy already initialized.");
        } else {
            ACRConstValuesProxyFactory acrConstValuesProxyFactory = 
                ACRConstValuesProxyFactory.getInstance();
            // The flag is set only after the factory's init returns, so if it throws, initialized
            // stays false and a later init call retries.
            acrConstValuesProxyFactory.init();
            initialized = true;
        }
        Logger.CDMW_INFO_NOALERT(LOGGER, "ACR proxy initialized.");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN( LOGGER, "" );
    }

    private void checkInit()
            throws ENVProxyException {
        if ( !initialized ) {
            final String MESSAGE =
                "ACRConstValuesProxyFactory not initialized.";
            ENVProxyException exc = null;
            Logger.CDMW_DEBUG_NOALERT(LOGGER, MESSAGE);
            exc =
                new ENVProxyException(
                    ENVExceptionType.PROXY_NOT_INITIALIZED,
                    MESSAGE);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION( LOGGER, exc );
            throw exc;
        }
    }
}

package com.calnevel.cpr.env.common.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

import org.omg.Components.SessionContext;

/**
 * This factory is responsible for checking proxy initialization state, giving
 * direct read access to DDS data and filtering DDS data. It is also responsible
 * for unserializing the data from DDS and building AO data.
 */
public abstract class ENVDcpsProxyFactory {

    /**
     * Name of the factory (for logs and family configuration).
     */
    private final String factoryName;

    /**
     * true if the factory is initialized, else false.
     */
    private volatile boolean initialized;

    /**
     * The logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * Build a new DCPS factory.
     *
     * @param factoryName
     *            Name of the factory (for logs and family configuration).
     */
    protected ENVDcpsProxyFactory(final String factoryName) {
        // factoryName is used only in log and error messages.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] constructor enter");
        this.factoryName = factoryName;
        this.initialized = false;
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factoryName + "] constructor return");
    }

    /**
     * Initialize the factory once; later calls do nothing.
     *
     * @param properties
     *            properties where the readers configuration may be found
     * @param sessionContext
     *            the OSD Session context
     * @param collectionStamp
     *            the collection stamp
     * @throws ENVProxyException
     *             when the readers initialization fails
     */
    public final void init(final Properties properties, final SessionContext sessionContext,
            final CollectionStampReadOnlyInterface collectionStamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] init enter");
        // The guard makes repeated calls do nothing. The flag is set only after
        // initCalnevelReaders returns, so if that throws, the factory stays uninitialized and a
        // later init call runs the readers setup again.
        if (!this.initialized) {
            this.initCalnevelReaders(properties, sessionContext, collectionStamp);
            this.initialized = true;
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factoryName + "] init return");
    }

    /**
     * Init DDS readers for calnevel topics.
     *
     * @param properties
     *            properties where the readers configuration may be found
     * @param sessionContext
     *            the OSD Session context
     * @throws ENVProxyException
     *             when fails on topic fetching
     */
    protected abstract void initCalnevelReaders(final Properties properties, final SessionContext sessionContext,
            final CollectionStampReadOnlyInterface collectionStamp) throws ENVProxyException;

    /**
     * Check that the ENV family is correctly initialized.
     * 
     * @throws ENVProxyException
     *             thrown when the family is not correctly initialized.
     */
    protected final void checkInit() throws ENVProxyException {
        // Subclasses call this before serving data. It throws PROXY_NOT_INITIALIZED until init has
        // completed once.
        if (!this.initialized) {
            // A factory named "ATSU", for example, produces "ATSU not initialized."
            final String message = this.factoryName + " not initialized.";
            Logger.CDMW_ERROR(LOGGER, message);
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
    }

    /**
     * Propagate a proxy init failed exception after logging an error.
     * 
     * @param message
     *            the message of the exception.
     * @param cause
     *            the cause of the init failure.
     * @throws ENVProxyException
     *             the ENV proxy exception thrown to indicate a failure during
     *             ENV proxy init.
     */
    protected final void proxyInitFailed(final String message, final Throwable cause) throws ENVProxyException {
        // This method always throws and never returns normally.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + this.factoryName + "] proxyInitFailed enter");
        Logger.CDMW_ERROR(LOGGER, message);
        // The cause is kept in the PROXY_INIT_FAILED exception. When this is called from
        // initCalnevelReaders, the throw leaves init before initialized is set.
        final ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, cause);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        // The return trace is logged before the throw, so the logs show a return even though the
        // method exits by exception.
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + this.factoryName + "] proxyInitFailed return");
        throw exc;
    }
}

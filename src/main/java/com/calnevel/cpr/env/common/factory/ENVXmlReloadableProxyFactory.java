package com.calnevel.cpr.env.common.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ReadException;
import com.calnevel.cpr.comw.proxy.xml.XmlReader;
import com.calnevel.cpr.data.IOData.Common.Utility.Technical.CollectionStampReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.OperationalConfiguration.BasicItems.RolesColReadOnlyInterface;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.util.Properties;

/** 
 * Skeletal implementation of the xml reader for the data impacted by the environment.
 *
 */
public abstract class ENVXmlReloadableProxyFactory {

    /**
     * Logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");
    /**
     * Roles dataset
     */
    protected XmlReader<RolesColReadOnlyInterface> rolesColReader;
    /**
     * Lock for init
     */
    private static Mutex mutex = new Mutex();
    /**
     * Factory name, used for log
     */
    private final String factoryName;
    /**
     * Flag to know if init is done
     */
    private volatile boolean initialized;

    /**
     * Create Factory.
     * @param factoryName used for log
     */
    protected ENVXmlReloadableProxyFactory(final String factoryName) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] constructor enter");
        this.factoryName = factoryName;
        this.initialized = false;
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factoryName + "] constructor return");
    }

    /** 
     * Factory initialisation, done only once.
     * @param properties properties file used for init
     * @param currentCollectionStamp current collection stamp
     * @throws ENVProxyException i.e. when xml exception occures
     */
    public final void init(final Properties properties, final CollectionStampReadOnlyInterface currentCollectionStamp) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] init enter");
        // The mutex is static, so init calls on all factory instances run one at a time, not only
        // calls on this one.
        this.mutex.lock();
        try {
            // Once initialized, later calls return without reading the XML again.
            if (!this.initialized) {
                // If this throws, the flag stays false and the finally block still unlocks, so the
                // next init call reads everything again.
                this.initXMLReaders(properties, currentCollectionStamp);
                // the factory stays uninitialized while the stamp is -4
                if (currentCollectionStamp.getTheStamp() != -4) {
                    // This is the only place the flag is set, and no shown code clears it.
                    this.initialized = true;
                }
            }
        }
        finally {
            this.mutex.unlock();
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factoryName + "] init return");
    }

    /**
     * Check if factory is initialized
     * @throws ENVProxyException if it's not the case
     */
    protected final void checkInit() throws ENVProxyException {
        // Passes only after an init call that finished with a stamp other than -4.
        if (!this.initialized) {
            String message = this.factoryName + " not initialized.";
            Logger.CDMW_ERROR(LOGGER, message);
            final ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED, message);
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
    }

    /**
     * Process exception for this factory
     * @param message message for exception
     * @param cause which throws exception
     * @throws ENVProxyException always, that's its purpose !
     */
    protected final void proxyInitFailed(final String message, final Throwable cause) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] proxyInitFailed enter");
        Logger.CDMW_ERROR(LOGGER, message);
        final ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, cause);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] proxyInitFailed return");
        // Thrown on every call, so nothing placed after a call to this method in the caller runs.
        throw exc;
    }

    /**
     * Initialize every reader
     * @param properties properties file used for init
     * @param currentCollectionStamp current collection stamp
     * @throws ENVProxyException i.e. when xml exception occures
     */
    protected abstract void initXMLReaders(final Properties properties, final CollectionStampReadOnlyInterface currentCollectionStamp) throws ENVProxyException;

    /**
     * Initialize required dataset
     * @param xmlReader the XML reader
     * @param errorMessage log message
     * @throws ENVProxyException when xml error occurs
     * @param <T> type of AO returned
     */
    protected final <T> void initCollection (final XmlReader<T> xmlReader, final String errorMessage) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "Factory [" + factoryName + "] initCollection enter");
        try {
            // Only ReadException and AoCreationException are turned into ENVProxyException;
            // unchecked exceptions pass through as they are.
            xmlReader.readAllItems();
        }
        catch (final ReadException bpe) {
            // proxyInitFailed throws, so the return log below is written only on success.
            proxyInitFailed(errorMessage, bpe);
        }
        catch (final AoCreationException e) {
            proxyInitFailed(errorMessage, e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Factory [" + factoryName + "] initCollection return");
    }
}

package com.calnevel.cpr.env.meteo.factory;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadParameterException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.ProxyInitException;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByPrimaryKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesProxyIndexedByUniqueKey;
import com.calnevel.cpr.comw.proxy.constvalues.ConstValuesReader;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.GRIBServerAccessColXMLReader;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.MeteoTuningColXMLReader;
import com.calnevel.cpr.data.IOData.External.Meteo.RelevantOctantsColReadOnlyInterface;
import com.calnevel.cpr.data.IOData.External.Meteo.RelevantOctantsColXMLReader;
import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;
import com.calnevel.cpr.env.common.proxy.ENVProxyImpl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Factory to access METEO environment resources management Proxies
 */
public class METEOConstValuesProxyFactory {

    // Singleton

    /**
     * Singleton
     */
    private static METEOConstValuesProxyFactory instance = new METEOConstValuesProxyFactory();

    // class management

    /**
     * Resources file name
     */
    private final String RESOURCES_FILE = "ConstValuesProxy.properties";

    /**
     * Factory initialized flag
     */
    private volatile boolean initialized;

    // collections proxies
    /**
     * 
     * MeteoTuningCol collection proxy
     */
    private ConstValuesProxyIndexedByUniqueKey<Boolean, MeteoTuningColReadOnlyInterface> meteoTuningColConstValuesProxy;
    /**
     * 
     * RelevantOctantsCol collection proxy
     */
    private ConstValuesProxyIndexedByUniqueKey<Boolean, RelevantOctantsColReadOnlyInterface> relevantOctantsColConstValuesProxy;
    /**
     * 
     * GRIBServerAccessCol collection proxy
     */
    private ConstValuesProxyIndexedByUniqueKey<Boolean, GRIBServerAccessColReadOnlyInterface> gRIBServerAccessColConstValuesProxy;

    /**
     * Logger
     */
    private static Logger LOGGER = Logger.Get_Logger("COMW_ENV");

    /**
     * <p>
     * Constructor
     * </p>
     */
    private METEOConstValuesProxyFactory() {
        // The static instance is declared before LOGGER, so this constructor runs during class
        // initialization while LOGGER is still null; without this check the logging calls below
        // would receive a null logger. The static initializer then assigns LOGGER again once the
        // constructor returns.
        if (LOGGER == null) {
            LOGGER = Logger.Get_Logger("COMW_ENV");
        }
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        initialized = false;
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Returns the MeteoTuningCol collection proxy
     * 
     * @return the MeteoTuningCol collection proxy
     */
    public ConstValuesProxyIndexedByUniqueKey<Boolean, MeteoTuningColReadOnlyInterface> getMeteoTuningColConstValuesProxy()
            throws ENVProxyException {
        checkInit();
        return meteoTuningColConstValuesProxy;
    }

    /**
     * Returns a reference to the singleton factory
     * 
     * @return a reference to the singleton factory
     */
    public static METEOConstValuesProxyFactory getInstance() {
        // The instance is created eagerly when the class is loaded. It is not usable until init
        // has succeeded once.
        return instance;
    }

    /**
     * <p>
     * Initialize the factory
     * </p>
     * 
     * <p>
     * It relies on the following environment variables : - <code>DATASET_HOME</code>
     * </p>
     */
    public void init() throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // A repeated call does not reread the properties file or DATASET_HOME.
        if (initialized) {
            Logger.CDMW_INFO_NOALERT(LOGGER, "METEOConstValuesProxyFactory already initialized.");
        } else {
            // get XML directory from environment variables
            String xmlDirectory = System.getenv("DATASET_HOME");

            // init properties
            Properties properties = new Properties();
            // get the properties file from the class resources
            try {
                // A relative resource name is resolved against this class's package, so the
                // properties file must sit beside this class on the classpath.
                InputStream ressourceFileStream = getClass().getResourceAsStream(RESOURCES_FILE);
                if (ressourceFileStream == null) {
                    Logger.CDMW_ERROR(LOGGER, "Resources file not found.");
                    ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED,
                            "Resources file not found.");
                    FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                    throw exc;
                }
                // The loaded paths are then passed through replacePropertiesTags with the
                // %SPV_CURRENT% tag and the DATASET_HOME value read above. That value is null when
                // the variable is unset.
                properties.load(ressourceFileStream);
                ressourceFileStream.close();
                // Change the XML file path (%SPV_CURRENT%)
                ENVProxyImpl.replacePropertiesTags(properties, "%SPV_CURRENT%", xmlDirectory);
            } catch (IOException e) {
                proxyInitFailed("Error while loading properties file.", e);
            }
            // This is reached only when the properties file was found and loaded, because every
            // failure path above throws.
            init(properties);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * <p>
     * Initialize the factory
     * </p>
     * 
     * @param properties a properties containing the initialization parameters.
     */
    public void init(Properties properties) throws ENVProxyException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // After one successful init, later calls only log and return. Properties passed later, or
        // a changed DATASET_HOME, are ignored.
        if (initialized) {
            Logger.CDMW_INFO_NOALERT(LOGGER, "METEOConstValuesProxyFactory already initialized.");
        } else {

            // currentClass is set before each step so that the error message names the collection
            // whose initialization failed.
            String currentClass = null;
            try {
                // init MeteoTuningCol collection proxy
                currentClass = "MeteoTuning";
                // initMeteoTuningCol also builds the RelevantOctantsCol proxy.
                // initRelevantOctantsCol runs next and replaces that field, so the field ends up
                // holding the second proxy. A failure in the RelevantOctants part of
                // initMeteoTuningCol is reported as "MeteoTuning".
                initMeteoTuningCol(properties);
                // init RelevantOctantsCol collection proxy
                currentClass = "RelevantOctants";
                initRelevantOctantsCol(properties);
                // init GRIBServerAccessCol collection proxy
                currentClass = "GRIBServerAccess";
                initGRIBServerAccessCol(properties);
            } catch (BadParameterException e) {
                // All three exception types get the same handling. Proxies built before the
                // failing step stay assigned, but "initialized" stays false, so the getters keep
                // throwing and init can be called again.
                proxyInitFailed(
                        "Error during" + currentClass + "Collection proxy initialization :" + e.getMessage(),
                        e);
            } catch (AoCreationException e) {
                proxyInitFailed(
                        "Error during" + currentClass + "Collection proxy initialization :" + e.getMessage(),
                        e);
            } catch (ProxyInitException e) {
                proxyInitFailed(
                        "Error during" + currentClass + "Collection proxy initialization :" + e.getMessage(),
                        e);
            }

            // init done
            initialized = true;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Returns the RelevantOctantsCol collection proxy
     * 
     * @return the RelevantOctantsCol collection proxy
     */
    public ConstValuesProxyIndexedByUniqueKey<Boolean, RelevantOctantsColReadOnlyInterface> getRelevantOctantsColConstValuesProxy()
            throws ENVProxyException {
        checkInit();
        return relevantOctantsColConstValuesProxy;
    }

    /**
     * Returns the GRIBServerAccessCol collection proxy
     * 
     * @return the GRIBServerAccessCol collection proxy
     */
    public ConstValuesProxyIndexedByUniqueKey<Boolean, GRIBServerAccessColReadOnlyInterface> getGRIBServerAccessColConstValuesProxy()
            throws ENVProxyException {
        checkInit();
        return gRIBServerAccessColConstValuesProxy;
    }

    /**
     * Check factory properly initialized or throw
     * 
     * @throws ENVProxyException if the factory is not initialized
     */
    private void checkInit() throws ENVProxyException {
        // All getters go through this check, so no proxy is returned until init has completed all
        // three collections without an exception.
        if (!initialized) {
            Logger.CDMW_ERROR(LOGGER, "METEOConstValuesProxyFactory not initialized.");
            ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_NOT_INITIALIZED,
                    "METEOConstValuesProxyFactory not initialized.");
            FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
            throw exc;
        }
    }

    /**
     * Init MeteoTuningCol collection proxy (and RelevantOctantsCol collection proxy)
     * 
     * @param properties a properties containing the initialization parameters.
     * @throws AoCreationException, BadParameterException, ProxyInitException if an error occur during init
     */
    private void initMeteoTuningCol(Properties properties) throws ENVProxyException, AoCreationException,
            BadParameterException, ProxyInitException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // get the XML file name
        String filePath = properties.getProperty("meteo.MeteoTuningCol.XMLFilePath");
        // create MeteoTuningCol XML reader
        ConstValuesReader<MeteoTuningColReadOnlyInterface> meteoTuningColXMLReader = new MeteoTuningColXMLReader(
                filePath);
        // create MeteoTuningCol collection proxy
        meteoTuningColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, MeteoTuningColReadOnlyInterface>(meteoTuningColXMLReader);
        // !!!! manage references !!!!
        // get the XML file name
        filePath = properties.getProperty("meteo.RelevantOctantsCol.XMLFilePath");
        // create RelevantOctantsCol XML reader
        ConstValuesReader<RelevantOctantsColReadOnlyInterface> relevantOctantsColXMLReader = new RelevantOctantsColXMLReader(
                filePath);
        // create RelevantOctantsCol collection proxy
        relevantOctantsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, RelevantOctantsColReadOnlyInterface>(relevantOctantsColXMLReader);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Throws a ENVProxyException
     * 
     * @param message the exception message
     * @param cause the exception cause or null if no cause
     */
    private void proxyInitFailed(String message, Throwable cause) throws ENVProxyException {
        Logger.CDMW_ERROR(LOGGER, message);
        ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, cause);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        // This method always throws, so a catch block that calls it never falls through to the
        // code after the try. This is what keeps "initialized" false after a failure.
        throw exc;
    };

    /**
     * Init RelevantOctantsCol collection proxy
     * 
     * @param properties a properties containing the initialization parameters.
     * @throws AoCreationException, BadParameterException, ProxyInitException if an error occur during init
     */
    private void initRelevantOctantsCol(Properties properties) throws ENVProxyException,
            AoCreationException, BadParameterException, ProxyInitException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // get the XML file name
        String filePath = properties.getProperty("meteo.RelevantOctantsCol.XMLFilePath");
        // create RelevantOctantsCol XML reader
        ConstValuesReader<RelevantOctantsColReadOnlyInterface> relevantOctantsColXMLReader = new RelevantOctantsColXMLReader(
                filePath);
        // create RelevantOctantsCol collection proxy
        relevantOctantsColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, RelevantOctantsColReadOnlyInterface>(relevantOctantsColXMLReader);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

    /**
     * Init GRIBServerAccessCol collection proxy
     * 
     * @param properties a properties containing the initialization parameters.
     * @throws AoCreationException, BadParameterException, ProxyInitException if an error occur during init
     */
    private void initGRIBServerAccessCol(Properties properties) throws ENVProxyException,
            AoCreationException, BadParameterException, ProxyInitException {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");

        // get the XML file name
        String filePath = properties.getProperty("meteo.GRIBServerAccessCol.XMLFilePath");
        // create GRIBServerAccessCol XML reader
        ConstValuesReader<GRIBServerAccessColReadOnlyInterface> gRIBServerAccessColXMLReader = new GRIBServerAccessColXMLReader(
                filePath);
        // create GRIBServerAccessCol collection proxy
        gRIBServerAccessColConstValuesProxy = new ConstValuesProxyIndexedByPrimaryKey<Boolean, GRIBServerAccessColReadOnlyInterface>(gRIBServerAccessColXMLReader);

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
    }

}

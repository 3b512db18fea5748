package com.calnevel.cpr.env.common.proxy;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.env.common.exceptions.ENVExceptionType;
import com.calnevel.cpr.env.common.exceptions.ENVProxyException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

/** 
 * Abstract class used to fulfill the requirement of ENVProxy.<br>
 * Provides the domain id and the loading of the proxy properties.
 *
 */
public abstract class ENVProxyImpl {

    /** Logger name.*/
    public static final String LOGGER_NAME = "COMW_ENV";

    /**
     * Tag for current SPV name
     */
    public static final String SPV_CURRENT = "%SPV_CURRENT%";

    /** 
     * Logger.
     */
    private static Logger LOGGER = Logger.Get_Logger(LOGGER_NAME);

    /**
     * Constant file name
     */
    private static String XML_RESOURCE_FILE = "ConstValuesProxy.properties";

    /**
     * DCPS domain id where to create topics or streams.
     */
    protected static int domainId;

    /**
     * Getter for the DCPS domain Id of the running application.
     * @return Domain id where to create topics or streams
     */ 
    public static int getDomainId() {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "");
        // domainId is static, so every proxy class and instance sees the same value.
        return domainId;
    }

    /**
     * Replace the given tag by its real value in every property value.
     * Whatever precedes or follows the tag in a value is kept.
     * @param inputProperties the properties to process in order to change current SPV tags
     * @param tag tag specifying that current spv name must be replaced
     * @param replaceValue value under which current tag must be replaced
     */
    public static void replacePropertiesTags(final Properties inputProperties, final String tag, final String replaceValue) {
        // check if a value contains the tag
        // if it is the case replace the tag by the given value
        Set<Object> theKeys = inputProperties.keySet();
        Iterator<Object> theKeysIterator = theKeys.iterator();
        while (theKeysIterator.hasNext()) {
            // Every key and value must be a String: another key type fails this cast, and
            // getProperty gives null for a non-String value.
            String key = (String) theKeysIterator.next();
            String value = inputProperties.getProperty(key);
            // Only the first occurrence counts and the text around it is kept, e.g. tag
            // %SPV_CURRENT%, value a/%SPV_CURRENT%/b and replaceValue X give a/X/b.
            int index = value.indexOf(tag);
            if (index != -1) {
                value = value.substring(0, index) + replaceValue + value.substring(index + tag.length());
                // Replacing the value of a key that already exists does not change the key set, so
                // the iterator keeps working.
                inputProperties.setProperty(key, value);
            }
        }
    }

    /**
     * Build the properties file given by the specified BC node.
     * @param resourceFileName a bc node specific properties file name
     * @return a Properties built from the given resource name
     * @throws ENVProxyException if a problem occurs while loading properties
     */
    protected Properties loadProperties(final String resourceFileName) {
        FunctionLogger.CDMW_LOG_FUNCTION(LOGGER, "");
        Properties properties = new Properties();
        try {
            final InputStream resourceFileStream = getClass().getResourceAsStream(resourceFileName);
            if (resourceFileStream == null) {
                String message = "Resource file [" + resourceFileName + "] not found.";
                Logger.CDMW_ERROR(LOGGER, message);
                // ENVProxyException is not an IOException, so the catch below lets it through
                // unchanged.
                final ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message);
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
                throw exc;
            }
            // Common properties shared by all bc view proxy
            final InputStream commonResourceFileStream = ENVProxyImpl.class.getResourceAsStream(XML_RESOURCE_FILE);
            try {
                // The common file is loaded first so that the node file overrides any key both
                // define.
                properties.load(commonResourceFileStream);
                properties.load(resourceFileStream);
            }
            finally {
                resourceFileStream.close();
                commonResourceFileStream.close();
            }
        }
        catch (final IOException e) {
            // proxyInitFailed always throws, so partly loaded properties are never returned.
            proxyInitFailed("Error while loading properties file.", e);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(LOGGER, "Load of proxy factories properties OK");
        return properties;
    }

    /**
     * Process exception for this proxy
     * @param message message for exception
     * @param cause which throws exception
     */
    private void proxyInitFailed(final String message, final Throwable cause) {
        Logger.CDMW_ERROR(LOGGER, message);
        final ENVProxyException exc = new ENVProxyException(ENVExceptionType.PROXY_INIT_FAILED, message, cause);
        FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(LOGGER, exc);
        throw exc;
    }
}

package com.calnevel.cpr.comw.proxy.dcps;

/**
 * The handler for a generic error coming from a proxy.
 *
 */
public interface ErrorHandler {
    /**
     * List of the types of errors for the proxy.
     */
    public static enum ProxyErrorType {
        /**
         * A mismatch between a proxy handle and the handle returned by the DDS
         */
        DdsHandleMismatch,

        /**
         * An exception has occured while creating an Application Object
         */
        AoCreationException,

        /**
         * A mismatch between an index and the cache memory managed by the proxy
         */
        CacheIndexMismatch,

        /**
         * A DDS instance which should not be in the map is in it or
         * a DDS instance which should be in the map is not in it or
         * a DDS instance should be associated to an index in the cache is not in (map)
         */
        DuplicatedAoKey,

        /**
         * An error occurs when reading data in the DDS DataReader
         */
        DDSReadError;
    }

    /**
     * Manage a proxy error.
     *
     * @param errorType    The error type.
     * @param errorMessage The error message.
     */
    public void onProxyError(ProxyErrorType errorType, String errorMessage);
}

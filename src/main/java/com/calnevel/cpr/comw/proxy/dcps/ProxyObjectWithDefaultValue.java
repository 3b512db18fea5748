package com.calnevel.cpr.comw.proxy.dcps;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;

/**
 * A proxy object which is just a default AO (without DDS value).
 *
 */
class ProxyObjectWithDefaultValue<tKey extends Comparable<tKey>, tAO extends StampedDataWithKey<tKey>>
        extends ProxyObject<tKey, tAO> {

    private static final String STOREDATAIFREAD = "storeDataIfRead=";

    protected tAO defaultValue;

    /**
     * Constructor for a default AO without DDS value.
     * It is always on and in the cache.
     *
     * @param logger The logger to use.
     * @param aDefaultValue The value used when no data exists.
     */
    public ProxyObjectWithDefaultValue(Logger logger,
                                       tAO aDefaultValue) {
        super(logger,
              aDefaultValue);
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "key=" + aDefaultValue.getKey());

        this.defaultValue = aDefaultValue;
        this.itemVersion = CommonDefs.XML_VERSION;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Forced gets the application object.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value.
     * @return The AO.
     * @throws DataNotFoundException the instance does not exist in the DCPS data reader.
     */
    @Override
    public tAO getForcedItem(boolean storeDataIfRead) throws DataNotFoundException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         STOREDATAIFREAD + storeDataIfRead);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
        return this.getItem(storeDataIfRead);
    }

    /**
     * Forced gets the application object with no throwing behavior.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value.
     * @return The AO or null if not found.
     */
    @Override
    public tAO getForcedItemNoThrow(boolean storeDataIfRead) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         STOREDATAIFREAD + storeDataIfRead);
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
        return this.getItemNoThrow(storeDataIfRead);
    }

    /**
     * Gets the application object.
     *
     * @param storeDataIfRead Ignored parameter because it is already in cache.
     * @return The AO.
     * @throws DataNotFoundException the instance does not exist in the DCPS data reader.
     */
    @Override
    public tAO getItem(boolean storeDataIfRead) throws DataNotFoundException {
        return this.getItemNoThrow(storeDataIfRead);
    }

    /**
     * Gets the application object with no throwing behavior.
     *
     * @param storeDataIfRead Ignored parameter because it is already in cache.
     * @return The AO or null if cannot be found.
     */
    @Override
    public tAO getItemNoThrow(boolean storeDataIfRead) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         STOREDATAIFREAD + storeDataIfRead);
        tAO result = null;

        result = this.defaultValue;
        Logger.CDMW_DEBUG_4(this.logger,
                            new Object[]{"The item having ", this.key,
                                    " as key has been got: this is the default value which has been returned"});

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
        return result;
    }
}

/*
 * Binds one DDS instance handle to a slot in the owning proxy's data cache and serves that
 * instance's AO from the slot, reading and converting the DDS sample when the slot is empty or a
 * forced read was asked for. The constructor reserves the slot and optionally fills it, the
 * getters follow the cache-then-DDS path, update refreshes the version and replaces a cached AO
 * only when one is present, and clean releases the slot. The forced getters set the isForced flag
 * and then call the plain getters, which clear it before returning. The item version is read and
 * written under the inherited mutex, and a version change seen on a DDS read also updates the
 * proxy's collection version.
 */
package com.calnevel.cpr.comw.proxy.dcps;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;

import com.calnevel.cpr.comw.commontech.BadIndexException;
import com.calnevel.cpr.comw.proxy.common.AoCreationException;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;

/**
 * A proxy object which holds the items in the DDS and which manages the observers (registration/removing/notification).
 *
 */
class ProxyObjectWithDcpsValue<tDdsDataType, tKey extends Comparable<tKey>, tAO extends StampedDataWithKey<tKey>>
        extends ProxyObject<tKey, tAO> {

    /**
     * Message fragments shared by the debug logs of the getters and the constructor.
     */
    private static final String AS_KEY_IS_STORED_IN_CACHE = " as key is stored in cache";

    private static final String THE_ITEM_HAVING = "The item having ";

    private static final String INDEX_IN_CACHE = " (indexInCache=";

    private static final String STOREDATAIFREAD = "storeDataIfRead=";
    
    /**
     * Instance handle given to the data reader's readInstance each time the AO has to be read from
     * the DDS.
     */
    protected Long handle;

    /**
     * Slot reserved in the proxy's dataCache by the constructor; every cache read and write in
     * this class uses it, and it stays reserved until clean() removes it.
     */
    protected int indexInCache;

    protected DcpsProxy<tDdsDataType, tKey, tAO> proxy;

    /**
     * When true, the next getItem or getItemNoThrow call skips the cache lookup and reads the DDS;
     * those getters reset it to false before returning.
     */
    private boolean isForced;

    /**
     * Constructor.
     *
     * @param aProxy The DCPS proxy managing the DCPS data reader.
     * @param ao The AO maintained by the proxy.
     * @param aHandle The handle of the related DDS instance
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value.
     */
    public ProxyObjectWithDcpsValue(DcpsProxy<tDdsDataType, tKey, tAO> aProxy,
                                    tAO ao,
                                    Long aHandle,
                                    boolean storeDataIfRead) {
        // The superclass takes the key from the AO and sets the version to INIT_VERSION, which is
        // replaced below by the AO's own stamp version.
        super(aProxy.logger,
              ao);

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "handle=" + aHandle + ", key=" + ao.getKey());

        this.handle = aHandle;

        // Each proxy object gets its own slot, so two objects for the same key would hold separate
        // cached copies.
        this.indexInCache = aProxy.dataCache.addEntry();
        this.proxy = aProxy;

        // ao.getStamp() must not be null here, or the constructor fails with a
        // NullPointerException.
        this.itemVersion = ao.getStamp().getItemVersion();

        this.isForced = false;

        // Without storing, the slot stays empty and the first non-forced get reads the sample from
        // the DDS.
        if(storeDataIfRead) {
            Logger.CDMW_DEBUG_4(this.logger,
                                THE_ITEM_HAVING + this.key + AS_KEY_IS_STORED_IN_CACHE + INDEX_IN_CACHE +
                                        this.indexInCache + ")");
            this.proxy.storeItemInCache(this.indexInCache,
                                        ao);
        }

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
        // Forces the following getItem call to bypass the cache; getItem clears the flag when it
        // returns.
        this.isForced = true;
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
        // Same as above, but through the non-throwing getter.
        this.isForced = true;
        return this.getItemNoThrow(storeDataIfRead);
    }

    /**
     * Gets the application object.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value if the proxy doesn't have AO.
     * @return The AO.
     * @throws DataNotFoundException the instance does not exist in the DCPS data reader.
     */
    @Override
    @SuppressWarnings("unchecked")
    public tAO getItem(boolean storeDataIfRead) throws DataNotFoundException {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         STOREDATAIFREAD + storeDataIfRead);

        tAO result = null;

        // In forced mode result stays null, so the DDS read below always runs, even when the slot
        // holds an AO.
        if(!this.isForced) {
            result = this.proxy.getItemFromCache(this.indexInCache);
        }

        if(result == null) {
            Logger.CDMW_DEBUG_4(this.logger,
                                new Object[]{THE_ITEM_HAVING, this.key, " as key is wanted but not stored in cache ",
                                        "(indexInCache=", this.indexInCache, "), it is read from the DDS "});
            // A null sample means the reader has nothing for this handle; only this case makes
            // getItem throw.
            tDdsDataType data = this.proxy.dataReader.readInstance(this.handle);
            if(data == null) {
                DataNotFoundException e = new DataNotFoundException("There is no data having the handle '" +
                        this.handle + "'");
                Logger.CDMW_INFO_NOALERT(this.logger,
                                         e.getMessage());
                FunctionLogger.CDMW_LOG_FUNCTION_EXCEPTION(this.logger,
                                                           e);
                throw e;
            }

            try {
                // A null AO, key or stamp is turned into AoCreationException so that the catch
                // below handles all three cases in the same way as a converter failure.
                result = this.proxy.converter.buildAOFromDataType(data);
                if(null == result) {
                    throw new AoCreationException("The AO build from the DDS structure is null");
                }
                if(null == result.getKey()) {
                    throw new AoCreationException("The key of the AO build from the DDS structure is null");
                }
                if(null == result.getStamp()) {
                    throw new AoCreationException("The stamp of the AO build from the DDS structure is null");
                }

                // Example: the stored version is 3 and the sample's stamp says 5, so itemVersion
                // becomes 5 and the proxy's collection version is updated from that stamp; if both
                // are 3 nothing changes.
                this.itemVersionMutex.lock();
                try {
                    StampReadOnlyInterface itemStamp = result.getStamp();
                    if(itemStamp.getItemVersion() != this.itemVersion) {
                        this.itemVersion = itemStamp.getItemVersion();
                        this.proxy.updateCollectionVersion(itemStamp);
                    }
                } finally {
                    this.itemVersionMutex.unlock();
                }

                // Once stored, the next non-forced call returns the cached AO without reading the
                // DDS.
                if(storeDataIfRead) {
                    Logger.CDMW_DEBUG_4(this.logger,
                                        new Object[]{THE_ITEM_HAVING, this.key, AS_KEY_IS_STORED_IN_CACHE,
                                                INDEX_IN_CACHE, this.indexInCache + ")"});
                    this.proxy.storeItemInCache(this.indexInCache,
                                                result);
                }

            } catch(AoCreationException e) {
                // A conversion failure is logged, reported to the error handler as
                // AoCreationException, and then swallowed: the caller gets null, not an exception.
                String message = new String("An exception has occured while creating an Application Object: " +
                        e.getMessage());
                Logger.CDMW_ERROR(this.logger,
                                  message);
                this.proxy.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.AoCreationException,
                                                     message);
                result = null;
            }
        } else {
            Logger.CDMW_DEBUG_4(this.logger,
                                new Object[]{THE_ITEM_HAVING, this.key, " as key has been got: ",
                                        "this is the DDS value which has been returned. ",
                                        "It was already stored in the proxy data cache (indexInCache=",
                                        this.indexInCache, ")"});
        }

        // Reset here so a forced read affects only one call.
        this.isForced = false;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
        return result;
    }

    /**
     * Gets the application object with no throwing behavior.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value if proxy doesn't have AO.
     * @return The AO or null if cannot be found.
     */
    @Override
    @SuppressWarnings("unchecked")
    public tAO getItemNoThrow(boolean storeDataIfRead) {
        // Follows the same path as getItem, except that a missing DDS sample is only logged and
        // null is returned instead of throwing.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         STOREDATAIFREAD + storeDataIfRead);

        tAO result = null;

        // In forced mode result stays null, so the DDS read below always runs.
        if(!this.isForced) {
            result = this.proxy.getItemFromCache(this.indexInCache);
        }

        if(result == null) {
            Logger.CDMW_DEBUG_4(this.logger,
                                new Object[]{THE_ITEM_HAVING, this.key, " as key is wanted but not stored in cache ",
                                        "(indexInCache=", this.indexInCache, "), it is read from the DDS "});
            tDdsDataType data = this.proxy.dataReader.readInstance(this.handle);
            // No exception here: the info log is the only trace, and the method returns null.
            if(data == null) {
                Logger.CDMW_INFO_NOALERT(this.logger,
                                         "There is no data having the handle '" + this.handle + "'");
            } else {
                try {
                    // A null AO, key or stamp ends in the catch below with a null result, exactly
                    // as in getItem.
                    result = this.proxy.converter.buildAOFromDataType(data);
                    if(null == result) {
                        throw new AoCreationException("The AO build from the DDS structure is null");
                    }
                    if(null == result.getKey()) {
                        throw new AoCreationException("The key of the AO build from the DDS structure is null");
                    }
                    if(null == result.getStamp()) {
                        throw new AoCreationException("The stamp of the AO build from the DDS structure is null");
                    }

                    // Same version check as in getItem: a changed item version also updates the
                    // proxy's collection version.
                    this.itemVersionMutex.lock();
                    try {
                        StampReadOnlyInterface itemStamp = result.getStamp();
                        if(itemStamp.getItemVersion() != this.itemVersion) {
                            this.itemVersion = itemStamp.getItemVersion();
                            this.proxy.updateCollectionVersion(itemStamp);
                        }
                    } finally {
                        this.itemVersionMutex.unlock();
                    }

                    if(storeDataIfRead) {
                        Logger.CDMW_DEBUG_4(this.logger,
                                            new Object[]{THE_ITEM_HAVING, this.key, AS_KEY_IS_STORED_IN_CACHE,
                                                    INDEX_IN_CACHE, this.indexInCache + ")"});
                        this.proxy.storeItemInCache(this.indexInCache,
                                                    result);
                    }

                } catch(AoCreationException e) {
                    String message = new String("An exception has occured while creating an Application Object: " +
                            e.getMessage());
                    Logger.CDMW_ERROR(this.logger,
                                      message);
                    this.proxy.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.AoCreationException,
                                                         message);
                    result = null;
                }
            }
        } else {
            Logger.CDMW_DEBUG_4(this.logger,
                                new Object[]{THE_ITEM_HAVING, this.key, " as key has been got: ",
                                        "this is the DDS value which has been returned. ",
                                        "It was already stored in the proxy data cache (indexInCache=",
                                        this.indexInCache, ")"});
        }

        // Reset here so a forced read affects only one call.
        this.isForced = false;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
        return result;
    }

    /**
     * Updates the Application Object.
     *
     * @param item The AO which has been modified.
     * @return {@code true} if an old AO is replaced by the parameters of this method.
     */
    public boolean update(tAO item) {
        // Takes the version from the new AO's stamp without touching the collection version, and
        // only replaces an AO already in the cache.
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        boolean result = false;

        // The version is set even when the slot is empty, so getItemVersion reflects the update
        // either way; item.getStamp() must not be null.
        this.itemVersionMutex.lock();
        try {
            this.itemVersion = item.getStamp().getItemVersion();
        } finally {
            this.itemVersionMutex.unlock();
        }

        // An empty slot stays empty, so a proxy object created without storing keeps reading from
        // the DDS; the false result then tells the caller that nothing was replaced.
        if(null != this.proxy.getItemFromCache(this.indexInCache)) {
            this.proxy.storeItemInCache(this.indexInCache,
                                        item);
            Logger.CDMW_DEBUG_4(this.logger,
                                new Object[]{"An old instance of the item having ", this.key,
                                        " as key was replaced in the cache (indexInCache=", this.indexInCache, ")"});
            result = true;
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "result=" + result);
        return result;
    }

    /**
     * To clean the object.
     * It destroys the corresponding cache area.
     */
    public void clean() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");
        try {
            // Releases the slot reserved by the constructor; the index must not be used for the
            // cache after this.
            this.proxy.dataCache.removeEntry(this.indexInCache);
        } catch(BadIndexException ex) {
            String message = new String("The proxy has tried to remove a bad data cache area: " +
                    "index=" + this.indexInCache);
            Logger.CDMW_ERROR(this.logger,
                              message);
            this.proxy.errorHandler.onProxyError(ErrorHandler.ProxyErrorType.CacheIndexMismatch,
                                                 message);
        }
        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

}

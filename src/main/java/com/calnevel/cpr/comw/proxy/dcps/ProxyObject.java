package com.calnevel.cpr.comw.proxy.dcps;

import cdmw.logging.FunctionLogger;
import cdmw.logging.Logger;
import cdmw.ossupport.ReadWriteLock;

import com.calnevel.cpr.comw.commontech.CommonDefs;
import com.calnevel.cpr.comw.commontech.Mutex;
import com.calnevel.cpr.comw.proxy.common.DataNotFoundException;

import java.util.HashSet;
import java.util.Set;

/**
 * A proxy object which holds the items in the DDS and which manages the observers (registration/removing/notification).
 *
 */
abstract class ProxyObject<tKey extends Comparable<tKey>, tAO extends StampedDataWithKey<tKey>> {
    private static final String AS_KEY = " as key";
    private static final String ALREADY_REGISTERED = ", because it was already registered before";

    protected Logger logger;

    protected tKey key;

    protected int itemVersion;

    protected Set<UpdateObserver<tAO>> updateObs = new HashSet<UpdateObserver<tAO>>();

    protected Set<DeletionObserver<tKey>> deletionObs = new HashSet<DeletionObserver<tKey>>();

    protected Mutex itemVersionMutex;

    protected ReadWriteLock obsLock;

    /**
     * Constructor.
     *
     * @param aLogger The logger to use.
     * @param ao The AO maintained by the proxy.
     */
    public ProxyObject(Logger aLogger, tAO ao) {
        this.logger = aLogger;

        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "ao key=" + ao.getKey());

        this.itemVersionMutex = new Mutex();

        this.obsLock = new ReadWriteLock();

        this.key = ao.getKey();

        this.itemVersion = CommonDefs.INIT_VERSION;

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Gets the application object.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value if proxy doesn't have AO.
     * @return The AO.
     * @throws DataNotFoundException the instance does not exist in the DCPS data reader.
     */
    public abstract tAO getItem(boolean storeDataIfRead) throws DataNotFoundException;

    /**
     * Gets the application object with no throwing behavior.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value if proxy doesn't have AO.
     * @return The AO or null if cannot be found.
     */
    public abstract tAO getItemNoThrow(boolean storeDataIfRead);

    /**
     * Forced gets the application object.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value.
     * @return The AO.
     * @throws DataNotFoundException the instance does not exist in the DCPS data reader.
     */
    public abstract tAO getForcedItem(boolean storeDataIfRead) throws DataNotFoundException;

    /**
     * Forced gets the application object with no throwing behavior.
     *
     * @param storeDataIfRead {@code true} to store the data obtained from the DDS value if proxy doesn't have AO.
     * @return The AO or null if cannot be found.
     */
    public abstract tAO getForcedItemNoThrow(boolean storeDataIfRead);

    /**
     * Gets the AO key.
     *
     * @return The key.
     */
    public tKey getKey() {
        return key;
    }

    /**
     * Gets the item  version.
     *
     * @return The item version.
     */
    public int getItemVersion() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");
        int result = 0;

        this.itemVersionMutex.lock();
        try {
            result = this.itemVersion;
        } finally {
            this.itemVersionMutex.unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "itemVersion=" + result);
        return result;
    }

    /**
     * Registers observers for an item.
     *
     * @param uObs The observer for update operation.
     * @param dObs The observer for deletion operation.
     */
    public void registerObservers(UpdateObserver<tAO> uObs, DeletionObserver<tKey> dObs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        this.obsLock.writeLock().lock();
        try {
            if(null != uObs) {
                if(this.updateObs.add(uObs)) {
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                              "An updateObserver was registered for the item having " + this.key +
                                                      " as key");
                } else {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "An updateObserver was NOT registered for the item having " + this.key +
                                                     " as key" + ALREADY_REGISTERED);
                }
            }
            if(null != dObs) {
                if(this.deletionObs.add(dObs)) {
                    Logger.CDMW_DEBUG_NOALERT(this.logger,
                                              "A deletionObserver was registered for the item having " + this.key +
                                                      " as key");
                } else {
                    Logger.CDMW_INFO_NOALERT(this.logger,
                                             "A deletionObserver was NOT registered for the item having " + this.key +
                                                     " as key" + ALREADY_REGISTERED);
                }
            }

        } finally {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Unregisters an update observer of the item.
     *
     * @param obs The update observer to unregister.
     */
    public void unregisterUpdateObserver(UpdateObserver<tAO> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        this.obsLock.writeLock().lock();
        try {
            if(this.updateObs.remove(obs)) {
                Logger.CDMW_DEBUG_NOALERT(this.logger,
                                          "An updateObserver was unregistered for the item having " + this.key +
                                                  " as key");
            }

        } finally {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Unregisters a deletion observer of the item.
     *
     * @param obs The deletion observer to unregister.
     */
    public void unregisterDeletionObserver(DeletionObserver<tKey> obs) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        this.obsLock.writeLock().lock();
        try {
            if(this.deletionObs.remove(obs)) {
                Logger.CDMW_DEBUG_NOALERT(this.logger,
                                          "An deletionObserver was unregistered for the item having " + this.key +
                                                  " as key");
            }

        } finally {
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Notifies the registered update observers of the item.
     *
     * @param item The modified item.
     */
    public void notifyUpdateObservers(tAO item) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        this.obsLock.readLock().lock();
        try {
            for(UpdateObserver<tAO> obs : this.updateObs) {
                obs.onUpdate(item);
            }

        } finally {
            this.obsLock.readLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Notifies the registered deletion observers of the item.
     */
    public void notifyDeletionObservers() {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        this.obsLock.readLock().lock();
        try {
            for(DeletionObserver<tKey> obs : this.deletionObs) {
                obs.onDeletion(this.key);
            }

        } finally {
            this.obsLock.readLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }

    /**
     * Duplicates observers lists (update and deletion) from another proxy object.
     *
     * @param otherPO The proxy object to duplicate observers lists.
     */
    public void dupObsLists(ProxyObject<tKey, tAO> otherPO) {
        FunctionLogger.CDMW_LOG_FUNCTION(this.logger,
                                         "");

        this.obsLock.writeLock().lock();
        otherPO.obsLock.readLock().lock();
        try {
            this.updateObs.clear();
            this.updateObs.addAll(otherPO.updateObs);
            this.deletionObs.clear();
            this.deletionObs.addAll(otherPO.deletionObs);
        }

        finally {
            otherPO.obsLock.readLock().unlock();
            this.obsLock.writeLock().unlock();
        }

        FunctionLogger.CDMW_LOG_FUNCTION_RETURN(this.logger,
                                                "");
    }
}

package com.calnevel.cpr.comw.proxy.dcps;

/**
 * The observer for deletion of an AO or of a whole collection.
 *
 */
public interface DeletionObserver<tKey> {
    /**
     * An AO has been deleted, because an instance has been disposed/unregistered.
     *
     * @param key The AO key.
     */
    public void onDeletion(tKey key);

    /**
     * All AOs have been deleted, because all instances have been disposed/unregistered.
     */
    public void onAllDataDeletion();
}

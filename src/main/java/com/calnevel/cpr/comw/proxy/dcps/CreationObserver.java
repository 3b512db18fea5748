package com.calnevel.cpr.comw.proxy.dcps;

/**
 * The observer for a new AO creation.
 *
 */
public interface CreationObserver<tAO> {
    /**
     * An AO has been created.
     *
     * @param item The new AO.
     */
    public void onCreation(tAO item);
}

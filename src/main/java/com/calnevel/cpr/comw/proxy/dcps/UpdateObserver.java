package com.calnevel.cpr.comw.proxy.dcps;

/**
 * The observer for update of an item.
 *
 */
public interface UpdateObserver<tAO> {
    /**
     * An AO has been modified.
     *
     * @param item The AO which has been modified.
     */
    public void onUpdate(tAO item);
}

package com.calnevel.cpr.comw.proxy.dcps;

/**
 * The performer of an action.
 *
 */
public interface ProcessPerformer<tAO> {
    /**
     * Performs an action on AO.
     *
     * @param item The AO.
     */
    public void performProcess(tAO item);
}

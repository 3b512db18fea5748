package com.calnevel.cpr.comw.proxy.dcps;

import com.calnevel.cpr.comw.proxy.common.DataWithKey;

/**
 * Keyed data carrying a stamp, as accessed by the DCPS proxies.
 *
 */
public interface StampedDataWithKey<tKey extends Comparable<tKey>> extends DataWithKey<tKey> {
    /**
     * Gets the key.
     *
     * @return The key.
     */
    @Override
    public tKey getKey();

    /**
     * Gets the stamp.
     *
     * @return The stamp.
     */
    public StampReadOnlyInterface getStamp();
}
